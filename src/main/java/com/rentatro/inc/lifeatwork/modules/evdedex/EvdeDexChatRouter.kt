/*
 * Router for the chat module; push only reads the route's path through a safe call and performs no
 * navigation, so it has no effect.
 */
package com.rentatro.inc.lifeatwork.modules.evdedex

import android.os.Bundle

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

class EvdeDexChatRouter(activity:EvdeDexChatActivity,routerCallBack: IViewActionable) : BaseRouter(activity,routerCallBack) {
    override fun push(to: Route?, parameter: Bundle?) {
        to?.path
    }
}
