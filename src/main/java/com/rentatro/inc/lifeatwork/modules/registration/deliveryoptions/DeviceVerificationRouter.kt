package com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions

import android.os.Bundle

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route
import com.rentatro.inc.lifeatwork.modules.registration.sso.SSOLoginActivity

/**
 * [DeviceVerificationRouter] class handles navigation.
 * class and intent information needs to passed here to navigate through one
 * activity to another
 * */

class DeviceVerificationRouter(activity: DeviceVerificationActivity, routerCallBack: IViewActionable) :
    BaseRouter(activity, routerCallBack) {
    override fun push(route: Route?, data: Bundle?) {
        // The route is matched on an exact path string, and any other path, or a null route, does
        // nothing.
        if(route?.path == "SSOLoginActivity") {
            // The two true flags and the activity passed twice go to BaseRouter unchanged.
            launchActivity(
                getActivity(),
                SSOLoginActivity::class.java,
                data,
                true,
                getActivity(),
                true
            )
        }
    }
}
