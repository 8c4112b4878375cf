/*
 * Creates a fresh DeliveryOptionsUseCase wired to the supplied processable on each call. The
 * results of each request go back only to the callback passed here, and no instance is kept
 * between calls.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.deliveryoptions

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IDeliveryOptionsProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IDeliveryOptionsUseCase
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IDeliveryOptionsUseCaseProvider

class DeliveryOptionsUseCaseProvider:IDeliveryOptionsUseCaseProvider {
    override fun provideDeliveryOptionsUseCase(callback: IDeliveryOptionsProcessable): IDeliveryOptionsUseCase {
        return DeliveryOptionsUseCase(callback)
    }

}
