/*
 * Factory method that returns an IHealthDataUseCase for a supplied IHealthDataProcessable.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health;

public interface IHealthDataUseCaseProvider {

    IHealthDataUseCase provideHealthDataUseCase(IHealthDataProcessable iHealthDataProcessable);

}
