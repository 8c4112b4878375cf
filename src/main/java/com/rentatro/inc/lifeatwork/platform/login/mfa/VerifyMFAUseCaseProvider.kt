/*
 * Each call builds a new VerifyMFAUseCase bound to the given callback, so callers never share an
 * instance or its callback.
 */
package com.rentatro.inc.lifeatwork.platform.login.mfa

import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeviceCodeProcessable
import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeviceCodeProvider
import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeviceCodeUseCase

class VerifyMFAUseCaseProvider : IMFADeviceCodeProvider {
    override fun provideMFADeviceCodeUseCase(callback: IMFADeviceCodeProcessable): IMFADeviceCodeUseCase {
        return VerifyMFAUseCase(callback)
    }
}
