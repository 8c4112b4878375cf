/*
 * Builds a flavor use case bound to the given processable callback receiver.
 */
package com.rentatro.inc.lifeatwork.domain.flavorAPI;

public interface IFlavorUseCaseProvider {
    IFlavorUseCase provideFlavorUseCase(IFlavorProcessable iFlavorProcessable);
}
