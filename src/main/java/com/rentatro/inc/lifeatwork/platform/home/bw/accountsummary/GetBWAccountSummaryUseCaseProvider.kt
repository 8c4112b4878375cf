/*
 * Hands the domain layer a BW account summary use case, creating a fresh
 * GetBWAccountSummaryUseCase wired to the supplied callback, so each caller gets its own instance
 * and callback binding.
 */
package com.rentatro.inc.lifeatwork.platform.home.bw.accountsummary

import com.rentatro.inc.lifeatwork.domain.home.bw.accountsummary.IBWAccountSummaryProcessable
import com.rentatro.inc.lifeatwork.domain.home.bw.accountsummary.IBWAccountSummaryProvider
import com.rentatro.inc.lifeatwork.domain.home.bw.accountsummary.IBWAccountSummaryUseCase

class GetBWAccountSummaryUseCaseProvider: IBWAccountSummaryProvider {

    override fun getBWAccountSummaryUseCase(callback: IBWAccountSummaryProcessable): IBWAccountSummaryUseCase {
        return GetBWAccountSummaryUseCase(callback)
    }
}
