/*
 * Supplies the pension summary use case to the domain layer, building a new
 * GetPensionSummaryUseCase bound to the given callback each time one is requested.
 */
package com.rentatro.inc.lifeatwork.platform.home

import com.rentatro.inc.lifeatwork.domain.home.IHomePensionSummaryProcessable
import com.rentatro.inc.lifeatwork.domain.home.IHomePensionSummaryProvider
import com.rentatro.inc.lifeatwork.domain.home.IHomePensionSummaryUseCase

class GetPensionSummaryUseCaseProvider : IHomePensionSummaryProvider {
    override fun getPensionSummaryUseCase(callback: IHomePensionSummaryProcessable): IHomePensionSummaryUseCase {
        return GetPensionSummaryUseCase(callback)
    }
}
