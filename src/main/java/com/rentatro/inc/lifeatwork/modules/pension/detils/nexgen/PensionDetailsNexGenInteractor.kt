/*
 * Forwards a pension details request to a use case obtained from
 * GetPensionDetailsNexGenUseCaseProvider, handing it the presenter given at construction.
 */
package com.rentatro.inc.lifeatwork.modules.pension.detils.nexgen

import com.rentatro.inc.lifeatwork.domain.home.pension.details.nexgen.IPensionDetailsNexGenUseCaseProvider
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.platform.home.pension.details.nexgen.GetPensionDetailsNexGenUseCaseProvider
import org.json.JSONObject

class PensionDetailsNexGenInteractor(private val pensionDetailsNexGenPresenter : PensionDetailsNexGenPresenter) {

    private var peDetailsNexGenUseCaseProvider  : IPensionDetailsNexGenUseCaseProvider? = null

    init {
        peDetailsNexGenUseCaseProvider = GetPensionDetailsNexGenUseCaseProvider()
    }

    /**
     * Asks the provider for a use case bound to the presenter on every call, then passes the
     * cookies, url and JSON body to it. The provider is set in init, so in this code the safe
     * calls never skip the request.
     */
    fun getPensionDetailsNexGenData(cookiesModel : CookiesModel, url : String, jsonObject : JSONObject) {

        val pensionDetailsNexGenUseCase = peDetailsNexGenUseCaseProvider?.providePensionDetailsUseCase(pensionDetailsNexGenPresenter)

        pensionDetailsNexGenUseCase?.getPensionNexGenDetails(cookiesModel, url, jsonObject)
    }
}
