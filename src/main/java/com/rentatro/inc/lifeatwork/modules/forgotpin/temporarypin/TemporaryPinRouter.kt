package com.rentatro.inc.lifeatwork.modules.forgotpin.temporarypin

import android.os.Bundle
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

/**
 *   Description - Class used to move from one screen to another form controller *
 * @param activity      TemporaryPinActivity
 * @param routerCallBack  TemporaryPinActivity
 *
 */
class TemporaryPinRouter(activity: TemporaryPinActivity, routerCallBack: IViewActionable) :
    BaseRouter(activity, routerCallBack) {

    /**
     *  Move from one Screen to another
     * @param route @nonnull Enum route to switch the screen as per requirement
     * @param arguments @nullable To pass the arguments from one to another
     */
    override fun push(route: Route, arguments: Bundle?) {
        // No routes are handled; every route falls to the empty branch, so push does nothing for
        // this screen and navigation is done by intents in the activity.
        when (route) {
            else -> {}
        }
    }
}
