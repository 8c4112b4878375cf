/*
 * Provides navigation for the gold login screen, built on BaseRouter with LoginActivity: push
 * takes any route and bundle, null included, and starts no activity.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen

import android.os.Bundle
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity

class LoginRouterGold(activity: LoginActivity, routerCallBack: IViewActionable) :
    BaseRouter(activity, routerCallBack) {
    override fun push(route: Route?, bundle: Bundle?) {
        // No routes are handled here
        when (route?.path) {
        }
    }
}
