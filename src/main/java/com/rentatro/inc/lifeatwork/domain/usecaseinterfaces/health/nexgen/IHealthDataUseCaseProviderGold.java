/*
 * Factory method that returns an IHealthDataUseCaseGold; its method name is the same as the one in
 * the non-Gold provider.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.nexgen;

public interface IHealthDataUseCaseProviderGold {

    IHealthDataUseCaseGold provideHealthDataUseCase(IHealthDataProcessableGold iHealthDataProcessable);

}
