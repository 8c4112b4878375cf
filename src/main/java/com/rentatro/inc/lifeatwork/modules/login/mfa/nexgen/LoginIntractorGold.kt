/*
 * Starts gold login requests for the login screen and hands each use case the LoginPresenterGold
 * given at construction, which forwards results to the view. Providers are created once per
 * interactor, and each plan-info call asks its provider for a use case bound to that presenter.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen

import com.rentatro.inc.lifeatwork.domain.login.ILoginProvider
import com.rentatro.inc.lifeatwork.domain.login.IMLoad1Provider
import com.rentatro.inc.lifeatwork.domain.login.IMLoginProvider
import com.rentatro.inc.lifeatwork.domain.login.InitializeAPIProvider
import com.rentatro.inc.lifeatwork.domain.login.nexgen.IPlanInfoProviderGold
import com.rentatro.inc.lifeatwork.platform.common.utilities.LogUtils
import com.rentatro.inc.lifeatwork.platform.login.CheckLoginUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.InitializeAPIUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.MLoad1UseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.MLoginUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.nexgen.PlanInfoUseCaseProviderGold
import org.json.JSONObject

/**
 * Implements ILoginIntractableGold, and the configurator exposes this instance as its public
 * interactor.
 */
class LoginIntractorGold(private val loginPresenter: LoginPresenterGold) :
    ILoginIntractableGold {
    private val iLoginProvider: ILoginProvider = CheckLoginUseCaseProvider()
    private val iMLoginProvider: IMLoginProvider = MLoginUseCaseProvider()
    private val iInitializeProvider: InitializeAPIProvider = InitializeAPIUseCaseProvider()
    private val iMLoad1Provider: IMLoad1Provider = MLoad1UseCaseProvider()
    private val iPlanInfoProvider: IPlanInfoProviderGold = PlanInfoUseCaseProviderGold()

    /**
     * Builds a new plan-info use case bound to loginPresenter on every call and passes it the
     * cookie first and the url second, which is the reverse of the parameter order in
     * getBwTokenGold.
     */
    override fun planInfoServiceGold(cookie: String, url: String) =
        iPlanInfoProvider.providePlanInfoGoldUseCase(loginPresenter).getPlanInfo(cookie, url)

    /**
     * Only logs the request body; url and cookie are ignored and no request is made.
     */
    override fun getBwTokenGold(url: String, cookie: String, jsonObject: JSONObject) {
        LogUtils.i("Token",jsonObject.toString())
    }

}
