/*
 * Each call to provideBWTokenUseCase builds a new GetBWTokenUseCase wired to the given callback
 * and returns it typed as IBWTokenUseCase, so instances are never shared.
 */
package com.rentatro.inc.lifeatwork.platform.login.bw.token

import com.rentatro.inc.lifeatwork.domain.login.bw.token.IBWTokenProcessable
import com.rentatro.inc.lifeatwork.domain.login.bw.token.IBWTokenProvider
import com.rentatro.inc.lifeatwork.domain.login.bw.token.IBWTokenUseCase

class GetBWTokenUseCaseProvider : IBWTokenProvider {

    override fun provideBWTokenUseCase(callback: IBWTokenProcessable): IBWTokenUseCase {
        return GetBWTokenUseCase(callback)

    }

}
