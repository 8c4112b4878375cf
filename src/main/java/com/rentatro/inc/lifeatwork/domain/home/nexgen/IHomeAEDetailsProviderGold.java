package com.rentatro.inc.lifeatwork.domain.home.nexgen;

/**
 * Defines a contract for providing the use case for retrieving AE details for Gold users.
 * Implementations of this interface will provide the use case instance for this functionality.
 *
 */
public interface IHomeAEDetailsProviderGold {
    /**
     * Binds the Gold AE details use case to the callback that will receive its results.
     */
    IHomeAEDetailsUseCaseGold getAEDetailsUseCaseGold(IHomeAEDetailsProcessableGold processable);
}
