/*
 * Implements IMLoad1Provider by returning a fresh MLoad1UseCase tied to the given callback on
 * every call.
 */
package com.rentatro.inc.lifeatwork.platform.login

import com.rentatro.inc.lifeatwork.domain.login.IMLoad1Processable
import com.rentatro.inc.lifeatwork.domain.login.IMLoad1Provider

class MLoad1UseCaseProvider : IMLoad1Provider {
    override fun provideMLoad1UseCase(callback: IMLoad1Processable): MLoad1UseCase {
        return MLoad1UseCase(callback)
    }
}
