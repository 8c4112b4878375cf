/*
 * Routes away from the MFA device-code screen: push reacts only to the path "SSOLoginActivity",
 * handing LoginActivity and the given bundle to BaseRouter's launchActivity; a null route or any
 * other path does nothing.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen

import android.os.Bundle
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity
import com.rentatro.inc.lifeatwork.modules.login.mfa.MFADeviceCodeActivity

/**
 * Holds no state of its own; the activity and callback are passed straight to BaseRouter.
 */
class MFADeviceCodeRouterGold(
    activity: MFADeviceCodeActivity,
    routerCallBack: IViewActionable
) : BaseRouter(activity, routerCallBack) {
    override fun push(route: Route?, bundle: Bundle?) {
        // Opens LoginActivity with the bundle and finishes this screen.
        when (route?.path) {
            "SSOLoginActivity" -> launchActivity(
                getActivity(), LoginActivity::class.java,
                bundle,
                true,
                getActivity(), true
            )
        }
    }

}
