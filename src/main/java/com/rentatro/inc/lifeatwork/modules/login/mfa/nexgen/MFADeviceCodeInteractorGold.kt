/*
 * Starts the gold MFA device-code requests: code verification, mLogin, mLoad1 and plan info. Each
 * call asks a provider for a new use case and gives it the presenter passed at construction, so
 * all four request kinds share that one presenter.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen

import com.rentatro.inc.lifeatwork.domain.login.IMLoad1Provider
import com.rentatro.inc.lifeatwork.domain.login.IMLoginProvider
import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeviceCodeProvider
import com.rentatro.inc.lifeatwork.domain.login.nexgen.IPlanInfoProviderGold
import com.rentatro.inc.lifeatwork.platform.login.MLoad1UseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.MLoginUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.mfa.VerifyMFAUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.nexgen.PlanInfoUseCaseProviderGold
import org.json.JSONObject

class MFADeviceCodeInteractorGold(private val presenter: MFADeviceCodePresenterGold) :
    MFALoginIntractableGold {
    /**
     * Providers are created once per interactor, while use cases are created on each call.
     */
    private val iMFADeviceCodeProvider: IMFADeviceCodeProvider = VerifyMFAUseCaseProvider()
    private val iMLoginProvider: IMLoginProvider = MLoginUseCaseProvider()
    private val iMLoad1Provider: IMLoad1Provider = MLoad1UseCaseProvider()
    private val iPlanInfoProvider: IPlanInfoProviderGold = PlanInfoUseCaseProviderGold()

    override fun verifyMFA(
        jwtToken: String, url:String, body: JSONObject
    ) {
        // Forwards the JWT, url and JSON body as given, with no checks here.
        iMFADeviceCodeProvider.provideMFADeviceCodeUseCase(presenter).verifyMFA(jwtToken, url, body)
    }

    override fun mLoginService(cookie: String, url: String) {
        // mLogin and mLoad1 take the cookie first and the url second, the same order as
        // planInfoServiceGold, and swapping them would send the cookie as the url.
        iMLoginProvider.provideMLoginUseCase(presenter).mLogin(cookie, url)
    }

    override fun mLoad1Service(cookie: String, url: String) {
        iMLoad1Provider.provideMLoad1UseCase(presenter).mLoad1(cookie,url)
    }

    override fun planInfoServiceGold(cookie: String, url: String) {
        iPlanInfoProvider.providePlanInfoGoldUseCase(presenter).getPlanInfo(cookie, url)
    }

    override fun getBwTokenGold(url: String, cookie:String, jsonObject: JSONObject) {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")

    }


}
