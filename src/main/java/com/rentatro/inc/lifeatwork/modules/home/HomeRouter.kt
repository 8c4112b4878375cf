/*
 * Home router built on BaseRouter. Its push has a when with only an empty else branch, so no
 * route, null included, and no bundle leads to any action here.
 */
package com.rentatro.inc.lifeatwork.modules.home

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

class HomeRouter(activity: FragmentActivity, routerCallBack: IViewActionable) :
    BaseRouter(activity, routerCallBack) {

    override fun push(route: Route?, bundle: Bundle?) {
        when (route?.path) {
            else -> {

            }
        }
    }
}
