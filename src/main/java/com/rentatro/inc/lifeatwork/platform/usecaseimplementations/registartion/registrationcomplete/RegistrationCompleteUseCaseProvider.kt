/*
 * Supplies IRegistrationCompleteUseCase instances. Each call returns a new
 * RegistrationCompleteUseCase bound to the given callback, so the results of that request go only
 * to that callback.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.registrationcomplete

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete.IRegistrationCompleteProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete.IRegistrationCompleteUseCase
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete.IRegistrationCompleteUseCaseProvider

class RegistrationCompleteUseCaseProvider : IRegistrationCompleteUseCaseProvider {
    override fun provideRegisterDeviceUseCase(callback: IRegistrationCompleteProcessable) : IRegistrationCompleteUseCase{
        return RegistrationCompleteUseCase(callback)
    }
}
