/*
 * Creates a resend-code use case bound to the given processable callback receiver.
 */
package com.rentatro.inc.lifeatwork.domain.forgotpin.createpinfromtemp;

public interface IResendCodeUseCaseProvider {
    IResendCodeUseCase submitResendCodeUseCase(IResendCodeProcessable iResendCodeProcessable);
}
