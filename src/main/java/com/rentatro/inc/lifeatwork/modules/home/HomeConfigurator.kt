/*
 * Builds the home module's parts: a presenter for the view callback, an interactor that reports to
 * that presenter and is the only public member, and a router for the activity.
 */
package com.rentatro.inc.lifeatwork.modules.home

import androidx.fragment.app.FragmentActivity

import com.rentatro.inc.lifeatwork.common.IViewActionable

class HomeConfigurator(activity: FragmentActivity, routerCallBack: IViewActionable, viewCallback: IHomeViewable) {
    private val presenter = HomePresenter(viewCallback)
    val interactor: HomeInteractor = HomeInteractor(presenter)
    private val router = HomeRouter(activity, routerCallBack)

}
