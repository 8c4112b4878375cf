/*
 * Wires the forgot-PIN module once per activity. The presenter reports to the view callback, the
 * interactor reports to that presenter, and the router gets the activity and its IViewActionable.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin

import com.rentatro.inc.lifeatwork.common.IViewActionable

/**
 *   Initialize Presenter, Interactor, and route to perform business and UI operation
 */
class ForgotPinConfigurator(
    activity: ForgotPinActivity,
    routerCallBack: IViewActionable,
    viewCallback: IForgotPinViewable
) {
    /**
     * The presenter is handed only to the interactor, so results flow interactor to presenter to
     * activity.
     */
    private val presenter = ForgotPinPresenter(viewCallback)
    val interactor = ForgotPinInteractor(presenter)
    val router = ForgotPinRouter(activity, routerCallBack)
}
