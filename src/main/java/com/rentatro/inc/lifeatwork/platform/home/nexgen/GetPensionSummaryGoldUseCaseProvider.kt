/*
 * Factory that wraps the given processable in a new GetPensionSummaryGoldUseCase, so each call
 * returns a fresh use case bound to its own callback.
 */
package com.rentatro.inc.lifeatwork.platform.home.nexgen

import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomePensionSummaryGoldProcessable
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomePensionSummaryGoldProvider
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomePensionSummaryGoldUseCase

class GetPensionSummaryGoldUseCaseProvider : IHomePensionSummaryGoldProvider {
    override fun getPensionSummaryGoldUseCase(callback: IHomePensionSummaryGoldProcessable): IHomePensionSummaryGoldUseCase {
        return GetPensionSummaryGoldUseCase(callback)
    }
}
