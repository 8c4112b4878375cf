/*
 * Maps route paths from the registration-options screen to activities; only the SSO login screen
 * has a branch.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationoptions

import android.os.Bundle
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route
import com.rentatro.inc.lifeatwork.modules.registration.sso.SSOLoginActivity

class RegistrationOptionsRouter(
    activity: RegistrationOptionsActivity,
    routerCallBack: IViewActionable
) : BaseRouter(activity, routerCallBack) {

    override fun push(route: Route?, requiredParams: Bundle?) {
        // A null route or any other path matches no branch, so push does nothing. The bundle goes
        // to SSOLoginActivity, which loads a page only if it holds both redirectUrl and domain.
        when (route?.path) {
            "SSOLoginActivity" -> launchActivity(
                getActivity(),
                SSOLoginActivity::class.java,
                requiredParams,
                true,
                getActivity(),
                true
            )
        }
    }
}
