/*
 * Builds the object graph for the create-PIN-from-temporary-PIN screen once, at construction: two
 * presenters that share one view callback, an interactor that drives both, and a router over the
 * activity.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp

import com.rentatro.inc.lifeatwork.common.IViewActionable

class CreatePinFromTempConfigurator(
    activity: CreatePinFromTemporaryPinActivity,
    routerCallBack: IViewActionable,
    viewCallback: ICreatePinFromTempViewable) {
    private val presenter: CreatePinFromTempPresenter
    private val presenterResendCode:ResendCodePresenter
    val interactor: CreatePinFromTempInteractor
    val router: CreatePinFromTempRouter

    /**
     * The presenters are built first because the interactor takes them as constructor arguments,
     * and they stay private, so they are reached only through interactor.
     */
    init {
        presenter = CreatePinFromTempPresenter(viewCallback)
        presenterResendCode= ResendCodePresenter(viewCallback)
        interactor = CreatePinFromTempInteractor(presenter,presenterResendCode)
        router = CreatePinFromTempRouter(activity, routerCallBack)
    }
}
