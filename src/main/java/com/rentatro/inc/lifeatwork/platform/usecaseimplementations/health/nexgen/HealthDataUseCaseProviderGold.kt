/*
 * Factory that builds a new HealthDataUseCaseGold for each call, bound to the given callback and
 * returned through IHealthDataUseCaseGold, so each caller gets its own network callback target.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.health.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.nexgen.IHealthDataProcessableGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.nexgen.IHealthDataUseCaseGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.nexgen.IHealthDataUseCaseProviderGold

class HealthDataUseCaseProviderGold : IHealthDataUseCaseProviderGold {
    override fun provideHealthDataUseCase(callback: IHealthDataProcessableGold): IHealthDataUseCaseGold {
        return HealthDataUseCaseGold(callback)
    }
}
