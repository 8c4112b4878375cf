package com.rentatro.inc.lifeatwork.modules.document.nexgen

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

/**
 * Router for the Document List feature.
 *
 * Extends the [BaseRouter] class, which provides common navigation capabilities.
 *
 * @param activity The hosting [FragmentActivity].
 * @param routerCallBack A callback interface to delegate or handle navigation events.
 */
class DocumentListGoldRouter(activity: FragmentActivity, routerCallBack: IViewActionable):
    BaseRouter(activity, routerCallBack) {
    /**
     * Route and bundle are ignored, so asking this router to push does nothing.
     */
    override fun push(route: Route?, bundle: Bundle?) {
        // No navigation is performed from this screen.
    }
}
