/*
 * Factory that builds a new RegistrationCodeUseCase for each callback, so every caller gets an
 * instance that reports registration-code results only to its own callback.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.registrationcode

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IRegistrationCodeCaseProvider
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IRegistrationCodeProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IRegistrationCodeUseCase

class RegistrationCodeUseCaseProvider : IRegistrationCodeCaseProvider {
    override fun provideRegistrationCodeUseCase(callback: IRegistrationCodeProcessable): IRegistrationCodeUseCase {
        return RegistrationCodeUseCase(callback)
    }

}
