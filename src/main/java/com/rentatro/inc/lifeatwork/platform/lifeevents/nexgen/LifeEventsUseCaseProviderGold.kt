/*
 * Builds a new LifeEventsUseCaseGold bound to the given callback on every call, so no two callers
 * share a use case or its callback.
 */
package com.rentatro.inc.lifeatwork.platform.lifeevents.nexgen

import com.rentatro.inc.lifeatwork.domain.lifeevents.nexgen.ILifeEventsProcessableGold
import com.rentatro.inc.lifeatwork.domain.lifeevents.nexgen.ILifeEventsUseCaseGold
import com.rentatro.inc.lifeatwork.domain.lifeevents.nexgen.ILifeEventsUseCaseProviderGold

class LifeEventsUseCaseProviderGold : ILifeEventsUseCaseProviderGold {
    override fun provideLifeEventsUseCase(callback: ILifeEventsProcessableGold): ILifeEventsUseCaseGold {
        return LifeEventsUseCaseGold(callback)
    }
}
