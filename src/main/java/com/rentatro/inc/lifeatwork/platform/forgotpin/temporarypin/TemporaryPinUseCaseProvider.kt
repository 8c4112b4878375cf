/*
 * Creates a new TemporaryPinUseCase for each call, so every submission gets its own instance tied
 * to the callback it was given.
 */
package com.rentatro.inc.lifeatwork.platform.forgotpin.temporarypin

import com.rentatro.inc.lifeatwork.domain.forgotpin.temporarypin.ITemporaryPinProcessable
import com.rentatro.inc.lifeatwork.domain.forgotpin.temporarypin.ITemporaryPinUseCase
import com.rentatro.inc.lifeatwork.domain.forgotpin.temporarypin.ITemporaryPinUseCaseProvider

class TemporaryPinUseCaseProvider : ITemporaryPinUseCaseProvider {
	override fun submitTemporaryUseCase(callback: ITemporaryPinProcessable): ITemporaryPinUseCase {
		return TemporaryPinUseCase(callback)
	}
}
