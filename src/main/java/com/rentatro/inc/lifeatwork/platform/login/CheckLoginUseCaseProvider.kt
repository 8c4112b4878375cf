/*
 * Implements ILoginProvider by returning a new CheckLoginUseCase bound to the given callback,
 * typed as the concrete class.
 */
package com.rentatro.inc.lifeatwork.platform.login

import com.rentatro.inc.lifeatwork.domain.login.ILoginProcessable
import com.rentatro.inc.lifeatwork.domain.login.ILoginProvider

class CheckLoginUseCaseProvider : ILoginProvider {
    override fun provideCheckLoginUseCase(callback: ILoginProcessable): CheckLoginUseCase {
        return CheckLoginUseCase(callback)
    }
}
