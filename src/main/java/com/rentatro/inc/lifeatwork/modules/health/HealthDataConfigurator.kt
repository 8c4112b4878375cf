/*
 * Builds the health-data module: the presenter wraps the view callback, the interactor sends
 * results to that presenter, and the router gets the activity and navigation callback.
 */
package com.rentatro.inc.lifeatwork.modules.health

import androidx.fragment.app.FragmentActivity
import com.rentatro.inc.lifeatwork.common.IViewActionable

class HealthDataConfigurator(
    activity: FragmentActivity,
    routerCallBack: IViewActionable,
    viewCallback: IHealthDetailViewable
) {

    val router: HealthDataRouter
    val interactor: HealthDataInteractor
    private val presenter: HealthDataPresenter


    init {
        // The presenter is built first because the interactor's constructor needs it.
        presenter = HealthDataPresenter(viewCallback)
        interactor = HealthDataInteractor(presenter)
        router = HealthDataRouter(activity, routerCallBack)
    }


}
