/*
 * Factory for the health equity use case. Each call returns a new HealthEquityGoldUseCase wired to
 * the given callback, so callers share no state.
 */
package com.rentatro.inc.lifeatwork.platform.home.nexgen.healthEquity

import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityProcessable
import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityProvider
import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityUseCase

class HealthEquityGoldUseCaseProvider : IHealthEquityProvider {
    override fun provideHealthEquityUseCase(callback: IHealthEquityProcessable): IHealthEquityUseCase {
        return HealthEquityGoldUseCase(callback)
    }
}
