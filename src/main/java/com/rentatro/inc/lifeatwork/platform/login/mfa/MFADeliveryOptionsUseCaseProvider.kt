/*
 * Each call to provideDeliveryOptionsUseCase creates a fresh MFADeliveryOptionsUseCase that
 * reports to the given callback, returned typed as the IMFADeliveryOptionsUseCase interface rather
 * than the concrete class.
 */
package com.rentatro.inc.lifeatwork.platform.login.mfa

import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeliveryOptionsUseCase
import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeliveryOptionsUseCaseProvider
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IMFADeliveryOptionsProcessable

class MFADeliveryOptionsUseCaseProvider : IMFADeliveryOptionsUseCaseProvider {
    override fun provideDeliveryOptionsUseCase(callback: IMFADeliveryOptionsProcessable): IMFADeliveryOptionsUseCase {
        return MFADeliveryOptionsUseCase(callback)
    }
}
