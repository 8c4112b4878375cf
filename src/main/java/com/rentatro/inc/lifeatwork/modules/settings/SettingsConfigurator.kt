/*
 * Wires the settings screen to the registration-complete classes. The presenter gets the view
 * callback, the interactor reports to that presenter as its urlLocatorProcessable, and the router
 * gets the fragment and router callback.
 */
package com.rentatro.inc.lifeatwork.modules.settings

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete.IRegistrationCompleteViewable
import com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete.RegistrationCompleteInteractor
import com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete.RegistrationCompletePresenter

class SettingsConfigurator(fragment: SettingsFragment, routerCallBack: IViewActionable, viewCallback: IRegistrationCompleteViewable) {
    private var presenter: RegistrationCompletePresenter = RegistrationCompletePresenter(viewCallback)
    /**
     * Declared after presenter because property initializers run top-down and this one reads it.
     */
    var interactor: RegistrationCompleteInteractor = RegistrationCompleteInteractor(urlLocatorProcessable = presenter)
        private set
    var router: SettingsRouter = SettingsRouter(fragment, routerCallBack)
        private set
}
