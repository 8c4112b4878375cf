/*
 * Wires the Gold life events module: the presenter wraps the view callback and the interactor
 * wraps the presenter, which is the only member other code can reach.
 */
package com.rentatro.inc.lifeatwork.modules.lifeevents.nexgen

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.modules.lifeevents.FragmentLifeEvents
import com.rentatro.inc.lifeatwork.modules.lifeevents.ILifeEventsViewable

class LifeEventsConfiguratorGold {
    private var presenter: LifeEventsPresenterGold
    val interactor: LifeEventsInteractorGold

    constructor(
        view: FragmentLifeEvents,
        routerCallBack: IViewActionable,
        viewCallback: ILifeEventsViewable
    ) {
        // Created first because the interactor needs it.
        presenter = LifeEventsPresenterGold(viewCallback)
        interactor = LifeEventsInteractorGold(presenter)
    }
}
