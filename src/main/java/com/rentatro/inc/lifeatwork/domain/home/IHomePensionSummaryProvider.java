/*
 * Creates a pension summary use case bound to the given processable receiver.
 */
package com.rentatro.inc.lifeatwork.domain.home;

public interface IHomePensionSummaryProvider {
    IHomePensionSummaryUseCase getPensionSummaryUseCase(IHomePensionSummaryProcessable iHomePensionSummaryProcessable);
}
