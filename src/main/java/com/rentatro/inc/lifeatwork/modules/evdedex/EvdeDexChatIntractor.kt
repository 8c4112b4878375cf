/*
 * Passes a JWT request to a use case that the provider builds around the presenter, so results and
 * errors come back through the presenter's callbacks, not as a return value.
 */
package com.rentatro.inc.lifeatwork.modules.evdedex

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.platform.evdedex.EvdeDexJwtUseCaseProvider

class EvdeDexChatIntractor constructor(private var evdeDexChatPresenter : EvdeDexChatPresenter) : IEvdeDexIntractor{
    private val iEvdeDexJwtUseCaseProvider: EvdeDexJwtUseCaseProvider = EvdeDexJwtUseCaseProvider()

    override fun getEvdeDexJwtToken(cookiesModel: CookiesModel,url : String) {
        iEvdeDexJwtUseCaseProvider.provideEvdeDexUseCase(evdeDexChatPresenter).getEvdeDexJwtToken(cookiesModel,url)
    }
}
