/*
 * Hands CreatePinFromTemporaryPinActivity and its IViewActionable callback to BaseRouter through
 * the constructor, and overrides BaseRouter's push, which takes a nullable route and bundle.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp

import android.os.Bundle

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

class CreatePinFromTempRouter (activity: CreatePinFromTemporaryPinActivity
                               , routerCallBack: IViewActionable) :
    BaseRouter(activity, routerCallBack) {
    override fun push(route: Route?, bundle: Bundle?) {
    }
}
