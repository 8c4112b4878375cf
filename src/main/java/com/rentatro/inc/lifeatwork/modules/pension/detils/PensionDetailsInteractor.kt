/*
 * Passes pension details requests from the screen to use cases taken from
 * GetPensionDetailsUseCaseProvider, handing each one the presenter so that results are reported
 * back through it.
 */
package com.rentatro.inc.lifeatwork.modules.pension.detils

import com.rentatro.inc.lifeatwork.domain.home.pension.IPensionDetailsUseCaseProvider
import com.rentatro.inc.lifeatwork.entities.home.PensionCardDetailModel
import com.rentatro.inc.lifeatwork.platform.home.pension.details.GetPensionDetailsUseCaseProvider

import org.json.JSONObject

class PensionDetailsInteractor(pensionDetailsPresenter: PensionDetailsPresenter) {
    private val pensionDetailsProvider: IPensionDetailsUseCaseProvider?
    private val pensionDetailsPresenter: PensionDetailsPresenter

    init {
        this.pensionDetailsPresenter = pensionDetailsPresenter
        pensionDetailsProvider =
            GetPensionDetailsUseCaseProvider()
    }


    /**
     * Asks the provider for a use case with the presenter as receiver, then starts the details
     * request with the session, URL and request body.
     */
    fun getPensionDetailsData(smSession: String, url: String, jsonObject: JSONObject) {
        pensionDetailsProvider?.providePensionDetailsUseCase(pensionDetailsPresenter)
            ?.getPensionDetails(
                smSession, url, jsonObject
            )
    }

    /**
     * The list must not be null; it goes to the card-details handler, which reports through the
     * presenter.
     */
    fun filterDataForDetailPage(list: List<PensionCardDetailModel?>?) {
        pensionDetailsProvider?.handleCardDetailsData(pensionDetailsPresenter)
            ?.mangePensionDetailsData(
                list!!
            )
    }


}
