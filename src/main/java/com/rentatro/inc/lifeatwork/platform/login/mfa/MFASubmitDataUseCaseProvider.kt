/*
 * Each call to submitDataUseCase creates a new MFASubmitDataUseCase reporting to the given
 * callback and returns it typed as IMFASubmitDataUseCase.
 */
package com.rentatro.inc.lifeatwork.platform.login.mfa

import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFASubmitDataProcessable
import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFASubmitDataUseCase
import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFASubmitDataUseCaseProvider

class MFASubmitDataUseCaseProvider : IMFASubmitDataUseCaseProvider {
    override fun submitDataUseCase(callback: IMFASubmitDataProcessable): IMFASubmitDataUseCase {
        return MFASubmitDataUseCase(callback)
    }
}
