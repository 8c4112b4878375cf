/*
 * Creates a forgot-PIN use case tied to the processable holding its callbacks.
 */
package com.rentatro.inc.lifeatwork.domain.forgotpin;

public interface IForgotPinUseCaseProvider {
    IForgotPinUseCase provideForgotPinUseCase(IForgotPinProcessable iForgotPinProcessable);
}
