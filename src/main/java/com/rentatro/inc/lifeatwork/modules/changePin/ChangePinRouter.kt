/*
 * Router for the change-PIN fragment that hands navigation to BaseRouter.
 */
package com.rentatro.inc.lifeatwork.modules.changePin

import android.os.Bundle
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

/**
 * requireActivity throws if the fragment is not attached when this router is built.
 */
class ChangePinRouter(
    fragment: ChangePinFragment,
    routerCallBack: IViewActionable
) : BaseRouter(
    fragment.requireActivity(),
    routerCallBack
) {
    /**
     * A null route returns with no action.
     */
    override fun push(route: Route?, data: Bundle?) {
        if(route!=null) {
            when (route.path) {


            }
        }

    }
}
