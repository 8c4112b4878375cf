/*
 * Returns a new GetAEDetailsUseCase for each callback, typed as the concrete class.
 */
package com.rentatro.inc.lifeatwork.platform.home

import com.rentatro.inc.lifeatwork.domain.home.IHomeAEDetailsProcessable
import com.rentatro.inc.lifeatwork.domain.home.IHomeAEDetailsProvider

class GetAEDetailsUseCaseProvider : IHomeAEDetailsProvider {
	override fun getAEDetailsUseCase(callback: IHomeAEDetailsProcessable): GetAEDetailsUseCase {
		return GetAEDetailsUseCase(callback)
	}
}
