/*
 * Each call returns a new ForgotPinUseCase wired to the given callback, so every request flow
 * reports to its own processable.
 */
package com.rentatro.inc.lifeatwork.platform.forgotpin

import com.rentatro.inc.lifeatwork.domain.forgotpin.IForgotPinProcessable
import com.rentatro.inc.lifeatwork.domain.forgotpin.IForgotPinUseCase
import com.rentatro.inc.lifeatwork.domain.forgotpin.IForgotPinUseCaseProvider

class ForgotPinUseCaseProvider : IForgotPinUseCaseProvider {

    override fun provideForgotPinUseCase(callback: IForgotPinProcessable): IForgotPinUseCase {
        return ForgotPinUseCase(callback)
    }
}
