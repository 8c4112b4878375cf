/*
 * Implements IMLoginProvider by returning a fresh MLoginUseCase tied to the given callback on
 * every call.
 */
package com.rentatro.inc.lifeatwork.platform.login

import com.rentatro.inc.lifeatwork.domain.login.IMLoginProcessable
import com.rentatro.inc.lifeatwork.domain.login.IMLoginProvider

class MLoginUseCaseProvider : IMLoginProvider {
    override fun provideMLoginUseCase(callback: IMLoginProcessable): MLoginUseCase {
        return MLoginUseCase(callback)
    }
}
