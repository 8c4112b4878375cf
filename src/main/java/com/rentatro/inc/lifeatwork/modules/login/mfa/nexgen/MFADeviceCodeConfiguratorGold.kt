/*
 * Builds the gold MFA device-code stack: a presenter wrapping the view callback, an interactor
 * reporting to it, and a router. Unlike the login configurator, it makes both the interactor and
 * the router public.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.modules.login.mfa.IMFADeviceCodeViewable
import com.rentatro.inc.lifeatwork.modules.login.mfa.MFADeviceCodeActivity

class MFADeviceCodeConfiguratorGold (activity: MFADeviceCodeActivity, routerCallBack: IViewActionable, viewCallback: IMFADeviceCodeViewable) {
    private val presenter: MFADeviceCodePresenterGold = MFADeviceCodePresenterGold(viewCallback)
    val interactor:MFADeviceCodeInteractorGold = MFADeviceCodeInteractorGold(presenter)
    val router:MFADeviceCodeRouterGold = MFADeviceCodeRouterGold(activity, routerCallBack)
}
