/*
 * Wires the pension NexGen screen together: a presenter that reports to the given view callback
 * and an interactor that feeds that presenter, with only the interactor exposed to callers.
 */
package com.rentatro.inc.lifeatwork.modules.pension.detils.nexgen

import androidx.fragment.app.FragmentActivity
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.modules.pension.detils.IPensionDetailsViewable

class PensionDetailsNexGenConfigurator(
    view: FragmentActivity,
    routerCallBack: IViewActionable,
    viewCallback: IPensionDetailsViewable
) {

    val interactor: PensionDetailsNexGenInteractor
    private val presenter : PensionDetailsNexGenPresenter

    init {
        presenter = PensionDetailsNexGenPresenter(viewCallback)
        interactor = PensionDetailsNexGenInteractor(presenter)
    }
}
