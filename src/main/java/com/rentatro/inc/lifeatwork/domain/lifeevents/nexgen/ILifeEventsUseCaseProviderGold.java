package com.rentatro.inc.lifeatwork.domain.lifeevents.nexgen;

/**
 * Interface for providing a use case for life events in the gold tier.
 * This interface is responsible for delivering the necessary use case for processing life events
 * and interacting with the life events processing module.
 *
 */
public interface ILifeEventsUseCaseProviderGold {
    /**
     * Returns a Gold life events use case that reports to the given processable.
     */
    ILifeEventsUseCaseGold provideLifeEventsUseCase(ILifeEventsProcessableGold processable);
}
