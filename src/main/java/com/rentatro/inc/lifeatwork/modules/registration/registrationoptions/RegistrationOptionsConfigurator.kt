/*
 * Wires the registration-options module: the view callback goes into the presenter and the
 * presenter into the interactor, so interactor results flow back to the view, while the router
 * gets the activity and route callback.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationoptions

import com.rentatro.inc.lifeatwork.common.IViewActionable

class RegistrationOptionsConfigurator(activity: RegistrationOptionsActivity, routerCallBack: IViewActionable, viewCallback: IRegistrationSelectionViewable) {


    private val presenter: RegistrationOptionsPresenter = RegistrationOptionsPresenter(viewCallback)
    val interactor: RegistrationSelectionInteractor = RegistrationSelectionInteractor(presenter)
    val router: RegistrationOptionsRouter = RegistrationOptionsRouter(activity, routerCallBack)
}
