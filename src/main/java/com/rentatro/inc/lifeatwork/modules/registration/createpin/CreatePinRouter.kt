package com.rentatro.inc.lifeatwork.modules.registration.createpin

import android.os.Bundle

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

/**
 * Router class for Create Pin screen.
 *
 * This class handles the navigation and routing functionalities for the Create Pin screen.
 */
class CreatePinRouter(activity: CreatePinActivity, routerCallBack: IViewActionable) :
    BaseRouter(activity, routerCallBack) {

    /**
     * Navigation is not used on this screen; does nothing.
     *
     * @param route The route to push.
     * @param bundle Optional data bundle to pass with the route.
     */
    override fun push(route: Route?, bundle: Bundle?) {
    }
}
