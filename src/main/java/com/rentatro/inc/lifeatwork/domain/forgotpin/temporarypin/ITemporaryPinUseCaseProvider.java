/*
 * Creates a temporary-PIN use case bound to the given processable callback receiver.
 */
package com.rentatro.inc.lifeatwork.domain.forgotpin.temporarypin;

public interface ITemporaryPinUseCaseProvider {
    ITemporaryPinUseCase submitTemporaryUseCase(ITemporaryPinProcessable iTemporaryPinProcessable);
}
