/*
 * Router for the health screen built on BaseRouter. push only reads route?.path and ignores data,
 * so calling it does nothing here.
 */
package com.rentatro.inc.lifeatwork.modules.health

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

class HealthDataRouter(activity: FragmentActivity, routerCallBack: IViewActionable) :
    BaseRouter(activity, routerCallBack) {


    override fun push(route: Route?, data: Bundle?) {

        route?.path


    }
}
