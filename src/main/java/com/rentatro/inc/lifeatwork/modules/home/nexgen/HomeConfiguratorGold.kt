/*
 * Wires one home screen module: the presenter gets the view callback, the interactor gets that
 * presenter, and the router gets the activity and routing callback. Only the interactor is
 * exposed.
 */
package com.rentatro.inc.lifeatwork.modules.home.nexgen

import androidx.fragment.app.FragmentActivity

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.modules.home.IHomeViewable

class HomeConfiguratorGold(activity: FragmentActivity, routerCallBack: IViewActionable, viewCallback: IHomeViewable) {

    private val presenter: HomePresenterGold = HomePresenterGold(viewCallback)
    val interactor: HomeInteractorGold = HomeInteractorGold(presenter)
    private val router: HomeRouterGold = HomeRouterGold(activity, routerCallBack)

}
