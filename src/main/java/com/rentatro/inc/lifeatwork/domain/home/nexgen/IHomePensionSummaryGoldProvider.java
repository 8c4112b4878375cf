package com.rentatro.inc.lifeatwork.domain.home.nexgen;

/**
 * Defines a contract for providing the use case for retrieving the pension summary for Gold users.
 * Implementations of this interface will provide the use case instance for this functionality.
 *
 */
public interface IHomePensionSummaryGoldProvider {
    /**
     * Returns a pension summary use case wired to the given processable.
     */
    IHomePensionSummaryGoldUseCase getPensionSummaryGoldUseCase(IHomePensionSummaryGoldProcessable processable);
}
