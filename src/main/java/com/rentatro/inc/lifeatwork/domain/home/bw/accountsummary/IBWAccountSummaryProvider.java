package com.rentatro.inc.lifeatwork.domain.home.bw.accountsummary;

/**
 * Defines a contract for providing the BWAccountSummary use case.
 * Implementations of this interface can return an instance of {@link IBWAccountSummaryUseCase}
 * to be used for fetching the account summary data.
 *
 */
public interface IBWAccountSummaryProvider {
    /**
     * Binds a new use case to the given callback, so the use case's results reach only that
     * processable.
     */
    IBWAccountSummaryUseCase getBWAccountSummaryUseCase(IBWAccountSummaryProcessable processable);
}
