/*
 * Builds a new GetAENoticeDetailsUseCase bound to the given callback each time it is asked.
 */
package com.rentatro.inc.lifeatwork.platform.home

import com.rentatro.inc.lifeatwork.domain.home.IHomeAENoticeDetailsProcessable
import com.rentatro.inc.lifeatwork.domain.home.IHomeAENoticeDetailsProvider

class GetAENoticeDetailsUseCaseProvider : IHomeAENoticeDetailsProvider {
	override fun getAENoticeDetailsUseCase(callback: IHomeAENoticeDetailsProcessable): GetAENoticeDetailsUseCase {
		return GetAENoticeDetailsUseCase(callback)
	}
}
