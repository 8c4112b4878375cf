/*
 * Returns a fresh GetHealthSnapshotUseCase for the given callback, typed as the concrete class.
 */
package com.rentatro.inc.lifeatwork.platform.home

import com.rentatro.inc.lifeatwork.domain.home.IHomeHealthSnapshotProcessable
import com.rentatro.inc.lifeatwork.domain.home.IHomeHealthSnapshotProvider

class GetHealthSnapshotUseCaseProvider : IHomeHealthSnapshotProvider {

	override fun getHealthSnapshotUseCase(callback: IHomeHealthSnapshotProcessable): GetHealthSnapshotUseCase {
		return GetHealthSnapshotUseCase(callback)
	}

}
