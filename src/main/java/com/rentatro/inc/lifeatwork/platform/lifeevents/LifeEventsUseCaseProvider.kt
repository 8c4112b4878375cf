/*
 * Factory that gives the domain layer a new LifeEventsUseCase bound to the supplied callback.
 */
package com.rentatro.inc.lifeatwork.platform.lifeevents

import com.rentatro.inc.lifeatwork.domain.lifeevents.ILifeEventsProcessable
import com.rentatro.inc.lifeatwork.domain.lifeevents.ILifeEventsUseCase
import com.rentatro.inc.lifeatwork.domain.lifeevents.ILifeEventsUseCaseProvider

/**
 * Class : [LifeEventsUseCaseProvider] provide [LifeEventsUseCase] to Domain
 * layer from Data layer
 */
class LifeEventsUseCaseProvider: ILifeEventsUseCaseProvider {
    /**
     * Each call builds a separate instance, so no use case is shared between callbacks.
     */
    override fun provideLifeEventsUseCase(callback: ILifeEventsProcessable): ILifeEventsUseCase {
        return LifeEventsUseCase(callback)
    }
}
