/*
 * Builds the gold login stack: a presenter around the view callback, an interactor that reports to
 * that presenter, and a router made from the activity and router callback.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.modules.login.ILoginViewable
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity

class LoginConfiguratorGold (activity: LoginActivity, routerCallBack: IViewActionable, viewCallback: ILoginViewable) {
    private val presenter: LoginPresenterGold = LoginPresenterGold(viewCallback)
    val interactor:LoginIntractorGold = LoginIntractorGold(presenter)
    private val router:LoginRouterGold = LoginRouterGold(activity, routerCallBack)
}
