/*
 * Provides the Health Equity use case to the domain layer, returning a new HealthEquityUseCase
 * bound to the given callback on every call.
 */
package com.rentatro.inc.lifeatwork.platform.home.healthEquity

import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityProcessable
import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityProvider
import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityUseCase

class HealthEquityUseCaseProvider : IHealthEquityProvider {
    override fun provideHealthEquityUseCase(callback: IHealthEquityProcessable): IHealthEquityUseCase {
        return HealthEquityUseCase(callback)
    }
}
