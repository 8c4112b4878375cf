/*
 * Factory method that returns an IMFADeviceCodeUseCase for a supplied IMFADeviceCodeProcessable.
 */
package com.rentatro.inc.lifeatwork.domain.login.mfa;

public interface IMFADeviceCodeProvider {

    IMFADeviceCodeUseCase provideMFADeviceCodeUseCase(IMFADeviceCodeProcessable iMFADeviceCodeProcessable);

}
