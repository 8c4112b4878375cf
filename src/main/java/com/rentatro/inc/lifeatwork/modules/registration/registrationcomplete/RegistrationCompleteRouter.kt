/*
 * Router for the registration-complete screen, built on BaseRouter from its activity and callback;
 * push ignores every route and bundle, so calling it navigates nowhere.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete

import android.os.Bundle
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

class RegistrationCompleteRouter(
    activity: RegistrationCompleteActivity,
    routerCallBack: IViewActionable
) : BaseRouter(activity, routerCallBack) {

    override fun push(route: Route?, requiredParams: Bundle?) {

    }
}
