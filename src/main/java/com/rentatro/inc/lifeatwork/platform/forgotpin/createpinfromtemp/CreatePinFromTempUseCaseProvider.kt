/*
 * submitTemporaryUseCase sends nothing itself. It only returns a new CreatePinFromTempUseCase
 * bound to the callback, and the caller must then call submitPinUseCase on that object to send the
 * request.
 */
package com.rentatro.inc.lifeatwork.platform.forgotpin.createpinfromtemp

import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.ICreatePinFromTempProcessable
import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.ICreatePinFromTempUseCase
import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.ICreatePinFromTempUseCaseProvider

class CreatePinFromTempUseCaseProvider:ICreatePinFromTempUseCaseProvider {
    override fun submitTemporaryUseCase(callback: ICreatePinFromTempProcessable): ICreatePinFromTempUseCase {
        return CreatePinFromTempUseCase(callback)
    }
}
