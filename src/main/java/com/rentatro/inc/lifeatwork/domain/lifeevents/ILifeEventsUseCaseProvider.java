package com.rentatro.inc.lifeatwork.domain.lifeevents;

/**
 * Interface for providing a use case for the life events functionality.
 * This interface is responsible for providing the necessary use case for interacting
 * with the life events processing module.
 *
 */
public interface ILifeEventsUseCaseProvider {
    /**
     * Returns a life events use case wired to the given processable.
     */
    ILifeEventsUseCase provideLifeEventsUseCase(ILifeEventsProcessable processable);
}
