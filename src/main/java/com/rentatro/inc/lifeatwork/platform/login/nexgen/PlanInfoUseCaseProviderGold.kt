/*
 * Factory that builds a new PlanInfoUseCaseGold per call, bound to the given callback; the return
 * type is the concrete class, not an interface.
 */
package com.rentatro.inc.lifeatwork.platform.login.nexgen

import com.rentatro.inc.lifeatwork.domain.login.nexgen.IPlanInfoProcessableGold
import com.rentatro.inc.lifeatwork.domain.login.nexgen.IPlanInfoProviderGold

class PlanInfoUseCaseProviderGold : IPlanInfoProviderGold {
    override fun providePlanInfoGoldUseCase(callback: IPlanInfoProcessableGold): PlanInfoUseCaseGold {
        return PlanInfoUseCaseGold(callback)
    }
}
