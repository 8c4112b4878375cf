/*
 * Supplies the health snapshot use case to the domain layer, returning a new
 * GetHealthSnapshotGoldUseCase bound to the supplied callback on every call.
 */
package com.rentatro.inc.lifeatwork.platform.home.nexgen

import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomeHealthSnapshotGoldProcessable
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomeHealthSnapshotGoldProvider

class GetHealthSnapshotGoldUseCaseProvider : IHomeHealthSnapshotGoldProvider {


    override fun getHealthSnapshotGoldUseCase(callback: IHomeHealthSnapshotGoldProcessable): GetHealthSnapshotGoldUseCase {
        return GetHealthSnapshotGoldUseCase(callback)
    }
}
