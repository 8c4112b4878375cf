package com.rentatro.inc.lifeatwork.modules.forgotpin.temporarypin

import com.rentatro.inc.lifeatwork.common.IViewActionable

/**
 *   Initialize Presenter, Interactor, and route to perform business and UI operation
 */
class TemporaryPinConfigurator(
    activity: TemporaryPinActivity,
    routerCallBack: IViewActionable,
    viewCallback: ITemporaryPinViewable
) {
    /**
     * The presenter is wired to the view and handed only to the interactor, so results flow
     * interactor to presenter to activity.
     */
    private val presenter = TemporaryPinPresenter(viewCallback)
    val interactor = TemporaryPinInteractor(presenter)
    val router = TemporaryPinRouter(activity, routerCallBack)
}
