/*
 * Builds the MFA screen's parts from one activity: a presenter that reports to the view callback,
 * an interactor that feeds that presenter, and a router for navigation.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa

import com.rentatro.inc.lifeatwork.common.IViewActionable

class MFADeviceCodeConfigurator(
    activity: MFADeviceCodeActivity, routerCallBack: IViewActionable,
    viewCallback: IMFADeviceCodeViewable
) {
    private val presenter: MFADeviceCodePresenter =
        MFADeviceCodePresenter(viewCallback)
    val interactor: MFADeviceCodeInteractor =
        MFADeviceCodeInteractor(presenter)
    val router: MFADeviceCodeRouter =
        MFADeviceCodeRouter(activity, routerCallBack)

}
