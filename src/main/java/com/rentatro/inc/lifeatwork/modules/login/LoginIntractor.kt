/*
 * Forwards each login-screen request to a use case that comes from a provider created once per
 * interactor, and hands that use case the listener that should get its result. Most calls pass
 * loginPresenter as the listener, while the flavor call passes the separate iFlavorProcessable. No
 * method returns anything; results come back only through the listener callbacks. If a provider
 * returns a null use case, the ?. chain skips the call, so the request ends without a callback or
 * error.
 */
package com.rentatro.inc.lifeatwork.modules.login

import com.rentatro.inc.lifeatwork.domain.flavorAPI.IFlavorProcessable
import com.rentatro.inc.lifeatwork.domain.flavorAPI.IFlavorUseCaseProvider
import com.rentatro.inc.lifeatwork.domain.login.ILoginProvider
import com.rentatro.inc.lifeatwork.domain.login.IMLoad1Provider
import com.rentatro.inc.lifeatwork.domain.login.IMLoginProvider
import com.rentatro.inc.lifeatwork.domain.login.IPlanInfoProvider
import com.rentatro.inc.lifeatwork.domain.login.InitializeAPIProvider
import com.rentatro.inc.lifeatwork.domain.login.bw.token.IBWTokenProvider
import com.rentatro.inc.lifeatwork.platform.flavorAPI.FlavorUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.CheckLoginUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.InitializeAPIUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.MLoad1UseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.MLoginUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.PlanInfoUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.bw.token.GetBWTokenUseCaseProvider

import org.json.JSONObject

/**
 * loginPresenter takes the check-login, bw-token, mload1, mlogin and plan-info results, and
 * iFlavorProcessable takes only flavor results; LoginConfigurator passes the same presenter for
 * both.
 */
class LoginIntractor(private val loginPresenter: LoginPresenter, private val iFlavorProcessable: IFlavorProcessable) : ILoginIntractable {

    private val iLoginProvider: ILoginProvider = CheckLoginUseCaseProvider()
    private val iMLoginProvider: IMLoginProvider = MLoginUseCaseProvider()
    private val iInitializeProvider: InitializeAPIProvider = InitializeAPIUseCaseProvider()
    private val iMLoad1Provider: IMLoad1Provider = MLoad1UseCaseProvider()
    private val iPlanInfoProvider: IPlanInfoProvider = PlanInfoUseCaseProvider()
    /**
     * Unlike the vals above, flavorProvider and iBwTokeProvider are nullable vars, so their calls
     * need an extra ?.; nothing in this class reassigns them.
     */
    private var flavorProvider: IFlavorUseCaseProvider? = FlavorUseCaseProvider()
    private var iBwTokeProvider: IBWTokenProvider? = GetBWTokenUseCaseProvider()

    override fun checkLoginService(jwtToken: String, extraCookie: String, url: String, body:JSONObject) {
        // All four arguments go to isValidLogin unchanged; the outcome reaches the presenter
        // through its ILoginProcessable callbacks.
        iLoginProvider.provideCheckLoginUseCase(loginPresenter)?.isValidLogin(jwtToken, extraCookie, url, body)
    }

    override fun getBwToken(url: String, session: String) {
        iBwTokeProvider?.provideBWTokenUseCase(loginPresenter)?.getBWTokenData(url,session)
    }

    override fun getFlavorService(jwtToken: String, smSession: String, url: String) {
        // This is the only request whose listener is not loginPresenter, so flavor results go to
        // iFlavorProcessable.
        flavorProvider?.provideFlavorUseCase(iFlavorProcessable)?.flavorData( jwtToken, smSession, url)
    }

    override fun mLoad1Service(cookie: String, url: String) {
        iMLoad1Provider.provideMLoad1UseCase(loginPresenter)?.mLoad1(cookie, url)
    }

    override fun mLoginService(cookie: String, url: String) {
        iMLoginProvider.provideMLoginUseCase(loginPresenter)?.mLogin(cookie, url)
    }

    override fun planInfoService(cookie: String, url: String) {
        iPlanInfoProvider.providePlanInfoUseCase(loginPresenter)?.getPlanInfo(cookie, url)
    }
}
