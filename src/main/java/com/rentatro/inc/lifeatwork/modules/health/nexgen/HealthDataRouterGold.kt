/*
 * Gives the health-data module its navigation hook on top of BaseRouter, which is handed the
 * activity and the view-action callback.
 */
package com.rentatro.inc.lifeatwork.modules.health.nexgen

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

class HealthDataRouterGold(
    activity: FragmentActivity,
    routerCallBack: IViewActionable
) :
    BaseRouter(activity, routerCallBack) {
    override fun push(navigation: Route?, bundle: Bundle?) {
        navigation?.path
    }
}
