/*
 * Factory method that returns an IPlanInfoUseCase for a supplied IPlanInfoProcessable.
 */
package com.rentatro.inc.lifeatwork.domain.login;

public interface IPlanInfoProvider {

    IPlanInfoUseCase providePlanInfoUseCase(IPlanInfoProcessable iPlanInfoProcessable);

}
