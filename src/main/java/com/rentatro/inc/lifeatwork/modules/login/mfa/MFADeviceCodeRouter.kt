/*
 * Maps navigation requests from the MFA screen to activity launches, using the base router's
 * launch helper with the current activity.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa

import android.os.Bundle

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity

class MFADeviceCodeRouter(activity: MFADeviceCodeActivity, routerCallBack: IViewActionable) :
    BaseRouter(activity, routerCallBack) {
    override fun push(route: Route?, bundle: Bundle?) {
        // Only the SSOLoginActivity path is handled, and it opens LoginActivity; a null route or
        // any other path does nothing.
        when (route?.path) {
            "SSOLoginActivity" -> launchActivity(
                getActivity(), LoginActivity::class.java,
                bundle, true, getActivity(), true
            )
        }
    }
}
