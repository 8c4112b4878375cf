/*
 * Starts the life events fetch by getting a use case from the provider, with the presenter as the
 * receiver of its results.
 */
package com.rentatro.inc.lifeatwork.modules.lifeevents

import com.rentatro.inc.lifeatwork.domain.lifeevents.ILifeEventsUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.lifeevents.LifeEventsUseCaseProvider

class LifeEventsInteractor(private var lifeEventsPresenter: LifeEventsPresenter) {

    private var lifeEventsProvider: ILifeEventsUseCaseProvider? = LifeEventsUseCaseProvider()

    /**
     * If the provider or its use case is null, the safe calls skip the request with no error.
     */
    fun getLifeEventsListService(smSession: String, url: String) {
        val iLifeEventsUseCase =
            lifeEventsProvider?.provideLifeEventsUseCase(lifeEventsPresenter)
        iLifeEventsUseCase?.lifeEventsData(smSession, url)
    }
}
