/*
 * Each call returns a new ResendCodeUseCase bound to the given callback. The caller then calls
 * submitResendCodeUseCase on it to send the request.
 */
package com.rentatro.inc.lifeatwork.platform.forgotpin.createpinfromtemp

import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.IResendCodeProcessable
import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.IResendCodeUseCase
import com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp.IResendCodeUseCaseProvider

class ResendCodeUseCaseProvider:IResendCodeUseCaseProvider {
    override fun submitResendCodeUseCase(callback: IResendCodeProcessable): IResendCodeUseCase {
        return ResendCodeUseCase(callback)
    }
}
