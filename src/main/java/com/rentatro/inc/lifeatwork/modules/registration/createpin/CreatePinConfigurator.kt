package com.rentatro.inc.lifeatwork.modules.registration.createpin

import com.rentatro.inc.lifeatwork.common.IViewActionable

/**
 * Configurator class for Create Pin screen.
 *
 * This class sets up the presenter, interactor, and router for the Create Pin screen.
 */
class CreatePinConfigurator(
    activity: CreatePinActivity,
    routerCallBack: IViewActionable, viewCallback: ICreatePinViewable
) {
    /**
     * The presenter is built first so the interactor can hand it to the use case; only the view
     * callback reaches it.
     */
    private val createPinPresenter: CreatePinPresenter = CreatePinPresenter(viewCallback)
    val interactor: CreatePinIntractor = CreatePinIntractor(createPinPresenter)
    val router: CreatePinRouter = CreatePinRouter(activity, routerCallBack)
}
