/*
 * Handles navigation for PdfActivity through BaseRouter. push acts only on the route path
 * SSOLoginActivity, which launches LoginActivity with the given bundle. Any other path, or a null
 * route, does nothing.
 */
package com.rentatro.inc.lifeatwork.common.view.pdfview

import android.os.Bundle

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity

class PdfActivityRouter (activity: PdfActivity,routerCallBack:IViewActionable):BaseRouter(activity,routerCallBack){
    override fun push(route: Route?, bundle: Bundle?) {
        when(route?.path){
            "SSOLoginActivity"->{
                launchActivity(getActivity(), LoginActivity::class.java, bundle, true, getActivity(), true)
            }
        }
    }
}
