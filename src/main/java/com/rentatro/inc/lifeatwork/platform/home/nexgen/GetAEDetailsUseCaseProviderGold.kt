/*
 * Gives the domain layer an AE details use case. It returns the concrete GetAEDetailsUseCaseGold
 * type, newly built around the supplied callback on each call.
 */
package com.rentatro.inc.lifeatwork.platform.home.nexgen

import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomeAEDetailsProcessableGold
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomeAEDetailsProviderGold

class GetAEDetailsUseCaseProviderGold : IHomeAEDetailsProviderGold {
    override fun getAEDetailsUseCaseGold(callback: IHomeAEDetailsProcessableGold): GetAEDetailsUseCaseGold {
        return GetAEDetailsUseCaseGold(callback)
    }
}
