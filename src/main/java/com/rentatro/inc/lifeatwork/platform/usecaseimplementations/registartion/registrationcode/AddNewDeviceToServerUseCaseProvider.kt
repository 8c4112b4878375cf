/*
 * Factory that returns a fresh AddNewDeviceToServerUseCase for each callback passed in, so every
 * caller gets its own use case reporting device-registration results back to that callback.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.registrationcode

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IAddNewDeviceToServerProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IAddNewDeviceToServerProvider
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IAddNewDeviceToServerUseCase

class AddNewDeviceToServerUseCaseProvider : IAddNewDeviceToServerProvider {
    override fun provideAddNewDeviceToServer(callback: IAddNewDeviceToServerProcessable): IAddNewDeviceToServerUseCase {
        return AddNewDeviceToServerUseCase(callback)
    }

}
