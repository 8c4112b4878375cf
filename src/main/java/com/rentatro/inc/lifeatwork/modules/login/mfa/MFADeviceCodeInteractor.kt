/*
 * Turns each login-related request from the MFA screen into a call on a use case obtained from its
 * provider, passing the presenter so that results and errors come back to it. All six providers
 * are created once, when the interactor is built, and kept for its lifetime. Every method asks the
 * matching provider for a use case anew, fires one request and returns nothing itself. The calls
 * do not depend on each other in this class, so any order among them is set by the caller.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa

import com.rentatro.inc.lifeatwork.domain.flavorAPI.IFlavorUseCaseProvider
import com.rentatro.inc.lifeatwork.domain.login.IMLoad1Provider
import com.rentatro.inc.lifeatwork.domain.login.IMLoginProvider
import com.rentatro.inc.lifeatwork.domain.login.IPlanInfoProvider
import com.rentatro.inc.lifeatwork.domain.login.bw.token.IBWTokenProvider
import com.rentatro.inc.lifeatwork.domain.login.mfa.IMFADeviceCodeProvider
import com.rentatro.inc.lifeatwork.platform.flavorAPI.FlavorUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.MLoad1UseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.MLoginUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.PlanInfoUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.bw.token.GetBWTokenUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.mfa.VerifyMFAUseCaseProvider

import org.json.JSONObject

class MFADeviceCodeInteractor(private val presenter: MFADeviceCodePresenter) : MFALoginIntractable {
    private val iMFADeviceCodeProvider: IMFADeviceCodeProvider = VerifyMFAUseCaseProvider()
    private val iMLoginProvider: IMLoginProvider=MLoginUseCaseProvider()
    private val iMLoad1Provider: IMLoad1Provider=MLoad1UseCaseProvider()
    private val iPlanInfoProvider: IPlanInfoProvider=PlanInfoUseCaseProvider()
    /**
     * The bearer-token and flavor providers are nullable and reached through safe calls. If either
     * provider, or the use case it returns, is null, the request is silently skipped and the
     * presenter hears nothing.
     */
    private val iBwTokeProvider: IBWTokenProvider? = GetBWTokenUseCaseProvider()
    private val flavorProvider : IFlavorUseCaseProvider? = FlavorUseCaseProvider()

    override fun getBwToken(url: String, session: String) {
     iBwTokeProvider?.provideBWTokenUseCase(presenter)?.getBWTokenData(url,session)
    }

    override fun getFlavorService(jwtToken: String,smSession:String,url:String) {
        flavorProvider?.provideFlavorUseCase(presenter)?.flavorData(jwtToken,smSession,url)
    }

    override fun mLoad1Service(cookie: String, url: String) {
        iMLoad1Provider.provideMLoad1UseCase(presenter).mLoad1(cookie,url)
    }

    override fun mLoginService(cookie: String, url: String) {
        iMLoginProvider.provideMLoginUseCase(presenter).mLogin(cookie,url)
    }

    override fun planInfoService(cookie: String, url: String) {
     iPlanInfoProvider.providePlanInfoUseCase(presenter).getPlanInfo(cookie,url)
    }

    override fun verifyMFA(jwtToken: String, url: String, body: JSONObject) {
        iMFADeviceCodeProvider.provideMFADeviceCodeUseCase(presenter).verifyMFA(jwtToken, url, body)
    }
}
