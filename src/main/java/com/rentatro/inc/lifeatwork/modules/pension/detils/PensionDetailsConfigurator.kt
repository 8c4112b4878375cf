/*
 * Wires the pension details stack: a presenter that reports to the given view callback, and an
 * interactor over that presenter that callers use.
 */
package com.rentatro.inc.lifeatwork.modules.pension.detils

import com.rentatro.inc.lifeatwork.common.IViewActionable

class PensionDetailsConfigurator
    (
    view: PensionDetailsFragment,
    routerCallBack: IViewActionable,
    viewCallback: IPensionDetailsViewable
) {
    val interactor: PensionDetailsInteractor

    private val presenter: PensionDetailsPresenter =
        PensionDetailsPresenter(
            viewCallback
        )

    init {
        interactor = PensionDetailsInteractor(presenter)
    }
}
