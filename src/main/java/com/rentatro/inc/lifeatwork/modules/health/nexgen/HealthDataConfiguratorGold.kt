/*
 * Wires the health-data pieces for one screen: the view callback goes to the presenter, the
 * presenter to the interactor, and the activity to the router.
 */
package com.rentatro.inc.lifeatwork.modules.health.nexgen

import androidx.fragment.app.FragmentActivity
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.modules.health.IHealthDetailViewable

class HealthDataConfiguratorGold(
    activity: FragmentActivity, routerCallBack: IViewActionable,
    viewCallback: IHealthDetailViewable ) {

    private val router: HealthDataRouterGold
    val interactor: HealthDataInteractorGold
    private val presenter: HealthDataPresenterGold


    init {
        // The presenter is built first because the interactor's constructor takes it as the
        // receiver of results.
        presenter = HealthDataPresenterGold(viewCallback)
        interactor = HealthDataInteractorGold(presenter)
        router = HealthDataRouterGold(activity,routerCallBack)
    }
}
