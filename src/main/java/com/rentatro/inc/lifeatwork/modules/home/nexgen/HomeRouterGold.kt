/*
 * Provides the home screen's router on BaseRouter, passing the activity and callback straight
 * through; push branches on the route's path, which may be null.
 */
package com.rentatro.inc.lifeatwork.modules.home.nexgen

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

class HomeRouterGold(activity: FragmentActivity, routerCallBack: IViewActionable) :
    BaseRouter(activity, routerCallBack) {
    override fun push(route: Route?, extras: Bundle?) {
        when (route?.path) {


        }
    }
}
