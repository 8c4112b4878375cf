/*
 * Router for the document list screen, built on BaseRouter with the given activity and callback.
 * push ignores its route and bundle, so navigation through this router does nothing.
 */
package com.rentatro.inc.lifeatwork.modules.document

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

class DocumentListRouter constructor(
    activity: FragmentActivity,
    routerCallBack: IViewActionable
) : BaseRouter(activity,routerCallBack) {

    override fun push(route: Route?, bundle: Bundle?) {

    }

}
