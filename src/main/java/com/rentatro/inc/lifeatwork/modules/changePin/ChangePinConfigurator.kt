/*
 * Builds the change-PIN pieces by reusing the create-PIN presenter and interactor, along with a
 * change-PIN router.
 */
package com.rentatro.inc.lifeatwork.modules.changePin

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.modules.registration.createpin.CreatePinIntractor
import com.rentatro.inc.lifeatwork.modules.registration.createpin.CreatePinPresenter
import com.rentatro.inc.lifeatwork.modules.registration.createpin.ICreatePinViewable

class ChangePinConfigurator(
    fragment: ChangePinFragment,
    routerCallBack: IViewActionable,
    viewCallback: ICreatePinViewable
) {
    /**
     * Property initializers run in declaration order, so the presenter exists before the
     * interactor that receives it.
     */
    private var presenter: CreatePinPresenter  = CreatePinPresenter(viewCallback)
    var interactor: CreatePinIntractor = CreatePinIntractor(presenter)
        private set
    var router = ChangePinRouter(fragment, routerCallBack)
        private set


}
