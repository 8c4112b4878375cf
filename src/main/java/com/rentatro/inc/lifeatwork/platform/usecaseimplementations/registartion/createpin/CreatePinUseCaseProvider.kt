/*
 * A factory that binds a new CreatePinUseCase to the given processable on each call. Each call
 * therefore gets its own use case reporting to that callback, and nothing is cached between calls.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.createpin

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.createpin.ICreatePinProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.createpin.ICreatePinProvider
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.createpin.ICreatePinUseCase

class CreatePinUseCaseProvider:ICreatePinProvider {
    override fun provideCreatePinUseCase(callback: ICreatePinProcessable): ICreatePinUseCase {
        return CreatePinUseCase(callback)
    }

}
