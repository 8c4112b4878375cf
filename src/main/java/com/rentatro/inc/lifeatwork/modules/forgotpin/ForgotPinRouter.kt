/*
 * Hands ForgotPinActivity and its IViewActionable callback to BaseRouter through the constructor,
 * and overrides BaseRouter's push for this screen.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin

import android.os.Bundle

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

class ForgotPinRouter (activity: ForgotPinActivity
                       , routerCallBack: IViewActionable): BaseRouter(activity, routerCallBack) {
    override fun push(route: Route?, bundle: Bundle?) {
    }
}
