/*
 * Returns a use case for creating a PIN from a temporary one, bound to the given processable.
 */
package com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp;

public interface ICreatePinFromTempUseCaseProvider {
    ICreatePinFromTempUseCase submitTemporaryUseCase(ICreatePinFromTempProcessable iCreatePinFromTempProcessable);
}
