/*
 * Factory method, named submitDataUseCase, that returns an IMFASubmitDataUseCase for a supplied
 * IMFASubmitDataProcessable.
 */
package com.rentatro.inc.lifeatwork.domain.login.mfa;

public interface IMFASubmitDataUseCaseProvider {

    IMFASubmitDataUseCase submitDataUseCase(IMFASubmitDataProcessable mfaSubmitDataProcessable);

}
