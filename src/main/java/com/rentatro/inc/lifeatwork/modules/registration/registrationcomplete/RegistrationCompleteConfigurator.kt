/*
 * Builds the module's parts once: the presenter wraps the view callback, the interactor wraps the
 * presenter, and the router takes the activity and router callback. The activity then fetches the
 * interactor and router through the two getters.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete

import com.rentatro.inc.lifeatwork.common.IViewActionable

class RegistrationCompleteConfigurator(
    activity: RegistrationCompleteActivity,
    routerCallBack: IViewActionable,
    viewCallback: IRegistrationCompleteViewable
) {

    private var presenter: RegistrationCompletePresenter = RegistrationCompletePresenter(viewCallback)
    private var interactor: RegistrationCompleteInteractor = RegistrationCompleteInteractor(presenter)
    private var router: RegistrationCompleteRouter =
        RegistrationCompleteRouter(activity, routerCallBack)

    fun getInteractor() : RegistrationCompleteInteractor{
        return interactor
    }
    fun getRouter() : RegistrationCompleteRouter{
        return router
    }
}
