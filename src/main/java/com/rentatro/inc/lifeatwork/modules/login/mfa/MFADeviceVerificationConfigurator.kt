/*
 * Builds the view-side parts for the device verification screen: a presenter that reports to the
 * view callback, an interactor that feeds that presenter, and a router bound to the activity.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa

import com.rentatro.inc.lifeatwork.common.IViewActionable

class MFADeviceVerificationConfigurator(
    activity: MFADeviceVerificationActivity,
    routerCallBack: IViewActionable,
    viewCallback: IMFADeviceVerificationViewable,
) {
    val interactor: MFADeviceVerificationInteractor
    val router: MFADeviceVerificationRouter
    private val presenter: MFADeviceVerificationPresenter

    init {
        // Built first because the interactor needs it; it stays private, so the activity reaches
        // it only through the interactor.
        presenter = MFADeviceVerificationPresenter( viewCallback)
        interactor = MFADeviceVerificationInteractor( presenter)
        router = MFADeviceVerificationRouter(activity, routerCallBack)
    }
}
