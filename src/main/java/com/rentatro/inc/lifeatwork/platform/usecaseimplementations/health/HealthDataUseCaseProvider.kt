/*
 * Factory that builds a new HealthDataUseCase for each call, bound to the given callback and
 * returned through the IHealthDataUseCase interface.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.health

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.IHealthDataProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.IHealthDataUseCase
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.IHealthDataUseCaseProvider

class HealthDataUseCaseProvider : IHealthDataUseCaseProvider {
    override fun provideHealthDataUseCase(callback: IHealthDataProcessable): IHealthDataUseCase {
        return HealthDataUseCase(callback)
    }
}
