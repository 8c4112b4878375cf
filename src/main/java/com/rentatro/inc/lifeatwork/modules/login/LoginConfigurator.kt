/*
 * Wires the login module: one presenter, built on the view callback, serves as both listeners of
 * the exposed interactor, next to a router.
 */
package com.rentatro.inc.lifeatwork.modules.login

import com.rentatro.inc.lifeatwork.common.IViewActionable

class LoginConfigurator(activity: LoginActivity, routerCallBack: IViewActionable, viewCallback: ILoginViewable) {
    private val presenter = LoginPresenter(viewCallback)
    val interactor = LoginIntractor(presenter, presenter)
    private val router = LoginRouter(activity, routerCallBack)
}
