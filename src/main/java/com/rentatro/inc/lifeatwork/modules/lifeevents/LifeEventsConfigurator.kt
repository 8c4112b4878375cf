/*
 * Wires the module: it builds a presenter around the view callback and an interactor around that
 * presenter; the interactor can be read from outside but is set only here.
 */
package com.rentatro.inc.lifeatwork.modules.lifeevents

import com.rentatro.inc.lifeatwork.common.IViewActionable

class LifeEventsConfigurator(
    view: FragmentLifeEvents,
    routerCallBack: IViewActionable,
    viewCallback: ILifeEventsViewable
) {
    private var presenter: LifeEventsPresenter = LifeEventsPresenter(viewCallback)
    var interactor: LifeEventsInteractor = LifeEventsInteractor(presenter)
        private set
}
