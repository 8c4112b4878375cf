/*
 * Picks the next screen for the registration-code activity by matching the route's path string.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationcode

import android.os.Bundle

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

class RegistrationCodeRouter constructor(activity: RegistrationCodeActivity, routerCallBack: IViewActionable) : BaseRouter(activity, routerCallBack) {

    override fun push(route: Route?,bundle: Bundle?) {
        // Only "SSOLoginActivity" starts a screen, and the bundle goes with it; a null route or
        // any other path does nothing.
        when (route?.path) {
            "SSOLoginActivity" -> launchActivity(getActivity(), com.rentatro.inc.lifeatwork.modules.registration.sso.SSOLoginActivity::class.java,bundle,true, getActivity(),true)
        }
    }
}
