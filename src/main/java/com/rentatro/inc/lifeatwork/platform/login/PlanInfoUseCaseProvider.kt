/*
 * Each call returns a new PlanInfoUseCase bound to the given callback, so callers never share an
 * instance.
 */
package com.rentatro.inc.lifeatwork.platform.login

import com.rentatro.inc.lifeatwork.domain.login.IPlanInfoProcessable
import com.rentatro.inc.lifeatwork.domain.login.IPlanInfoProvider

class PlanInfoUseCaseProvider : IPlanInfoProvider {
    override fun providePlanInfoUseCase(callback: IPlanInfoProcessable): PlanInfoUseCase {
        return PlanInfoUseCase(callback)
    }
}
