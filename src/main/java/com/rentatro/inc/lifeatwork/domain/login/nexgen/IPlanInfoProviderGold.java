/*
 * Factory method that returns an IPlanInfoUseCaseGold for a supplied IPlanInfoProcessableGold.
 */
package com.rentatro.inc.lifeatwork.domain.login.nexgen;

public interface IPlanInfoProviderGold {

    IPlanInfoUseCaseGold providePlanInfoGoldUseCase(IPlanInfoProcessableGold iPlanInfoProcessableGold);

}
