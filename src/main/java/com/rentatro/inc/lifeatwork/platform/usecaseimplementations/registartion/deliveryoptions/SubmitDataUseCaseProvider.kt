/*
 * A factory whose submitRegistrationUseCase returns a new SubmitDataUseCase bound to the given
 * processable. It only constructs the use case; nothing is sent until the returned object's own
 * method is called.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.deliveryoptions

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.deliveryoptions.ISubmitDataProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.ISubmitDataUseCase
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.ISubmitDataUseCaseProvider

class SubmitDataUseCaseProvider : ISubmitDataUseCaseProvider {
    override fun submitRegistrationUseCase(callback: ISubmitDataProcessable): ISubmitDataUseCase {
        return SubmitDataUseCase(callback)
    }
}
