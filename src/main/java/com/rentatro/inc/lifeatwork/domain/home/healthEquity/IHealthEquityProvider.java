package com.rentatro.inc.lifeatwork.domain.home.healthEquity;

/**
 * Defines a contract for providing the health equity use case.
 * Implementations of this interface can return an instance of {@link IHealthEquityUseCase}
 * to be used for fetching the health equity data based on the provided processable.
 *
 */
public interface IHealthEquityProvider {
    /**
     * Returns a use case wired to report its results to the given processable.
     */
    IHealthEquityUseCase provideHealthEquityUseCase(IHealthEquityProcessable processable);
}
