/*
 * Forwards a life events request to the use case built around the presenter, so data and errors
 * arrive as presenter callbacks.
 */
package com.rentatro.inc.lifeatwork.modules.lifeevents.nexgen

import com.rentatro.inc.lifeatwork.domain.lifeevents.nexgen.ILifeEventsUseCaseProviderGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.platform.lifeevents.nexgen.LifeEventsUseCaseProviderGold

class LifeEventsInteractorGold constructor(private var lifeEventsPresenter: LifeEventsPresenterGold) {

    private var lifeEventsProvider: ILifeEventsUseCaseProviderGold? = LifeEventsUseCaseProviderGold()

    fun getLifeEventsListService(cookiesModel: CookiesModel, url: String) {
        // If the provider is null, the request is skipped with no callback.
        lifeEventsProvider?.provideLifeEventsUseCase(lifeEventsPresenter)
            ?.lifeEventsDataGold(cookiesModel, url)
    }
}
