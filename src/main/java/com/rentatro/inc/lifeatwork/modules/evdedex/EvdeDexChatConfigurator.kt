/*
 * Builds the chat module's chain: the presenter reports to the view callback, the interactor
 * reports to the presenter, and only the interactor is exposed.
 */
package com.rentatro.inc.lifeatwork.modules.evdedex

import com.rentatro.inc.lifeatwork.common.IViewActionable

class EvdeDexChatConfigurator(activity:EvdeDexChatActivity,routerCallBack: IViewActionable,viewCallback:IEvdeDexViewable) {
    private val presenter = EvdeDexChatPresenter(viewCallback)
    val interactor = EvdeDexChatIntractor(presenter)
    private val router = EvdeDexChatRouter(activity,routerCallBack)
}
