/*
 * Supplies IUrlLocatorUseCase instances. Each call builds a new RegistrationOptionsUseCase tied to
 * the callback given, so every request reports only to its own caller.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.registrationoptions

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IUrlLocatorProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IUrlLocatorUseCase
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IUrlLocatorUseCaseProvider

class RegistrationOptionsUseCaseProvider : IUrlLocatorUseCaseProvider {
    override fun provideUrlLocatorUseCase(callback: IUrlLocatorProcessable) : IUrlLocatorUseCase{
        return RegistrationOptionsUseCase(callback)
    }
}
