/*
 * Handles navigation from the MFA device verification screen: push launches SSOLoginActivity with
 * the given bundle only when the route path equals that class's simple name, and any other path or
 * a null route does nothing.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa

import android.os.Bundle
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route
import com.rentatro.inc.lifeatwork.modules.registration.sso.SSOLoginActivity

class MFADeviceVerificationRouter(activity: MFADeviceVerificationActivity, routerCallBack: IViewActionable) : BaseRouter(activity, routerCallBack) {
    override fun push(route: Route?, bundle: Bundle?) {
        when (route?.path) {
            (SSOLoginActivity::class.simpleName) -> {
                launchActivity(getActivity(), SSOLoginActivity::class.java, bundle, true, getActivity(), true)
            }
        }
    }
}
