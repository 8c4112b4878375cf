package com.rentatro.inc.lifeatwork.modules.registration.registrationcode

import com.rentatro.inc.lifeatwork.common.IViewActionable

/**
 * Builds the presenter, interactor and router for one activity; the view callback goes only to the
 * presenter.
 */
class RegistrationCodeConfigurator constructor(activity: RegistrationCodeActivity,
                                               routerCallBack: IViewActionable,
                                               viewCallback: IRegistrationCodeViewable) {

    var interactor: RegistrationCodeIntractor
        private set
    var router: RegistrationCodeRouter
        private set
    /* Initialize presenter to get details from interactor and send data to viewcontroller */
    private var presenter: RegistrationCodePresenter =
            RegistrationCodePresenter(viewCallback)

    /**
     * Property initializers and init blocks run in source order, so the presenter above already
     * exists when the interactor is built here; moving presenter below this block would hand the
     * interactor a null.
     */
    init {

        /* Initlize Interactor and inject presener object to it */
        this.interactor = RegistrationCodeIntractor(presenter)
        this.router = RegistrationCodeRouter(activity, routerCallBack)
    }
}
