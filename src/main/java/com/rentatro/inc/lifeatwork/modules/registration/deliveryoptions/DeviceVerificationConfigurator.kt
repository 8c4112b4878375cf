/*
 * Wires the device verification screen: the presenter wraps the view callback, the interactor gets
 * that presenter so service results reach the view, and the router gets the activity.
 */
package com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions

import com.rentatro.inc.lifeatwork.common.IViewActionable

class DeviceVerificationConfigurator(
    activity: DeviceVerificationActivity,
    routerCallBack: IViewActionable, viewCallback: IDeviceVerificationViewable
) {
    private val deliveryOptionsPresenter: DeviceVerificationPresenter =
        DeviceVerificationPresenter(viewCallback)
    val interactor: DeviceVerificationInteractor =
        DeviceVerificationInteractor(deliveryOptionsPresenter)
    val router: DeviceVerificationRouter =
        DeviceVerificationRouter(activity, routerCallBack)
}
