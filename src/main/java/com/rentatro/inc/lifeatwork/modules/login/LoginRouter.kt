/*
 * Handles navigation for the login screen on top of BaseRouter, but push matches no route path, so
 * it does nothing for any route, null included.
 */
package com.rentatro.inc.lifeatwork.modules.login

import android.os.Bundle

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

class LoginRouter(activity: LoginActivity, routerCallBack: IViewActionable) : BaseRouter(activity, routerCallBack){

    override fun push(route: Route?, bundle: Bundle?) {
        when(route?.path){

        }
    }

}
