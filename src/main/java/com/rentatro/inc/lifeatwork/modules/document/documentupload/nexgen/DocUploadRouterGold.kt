/*
 * Supplies a router for the upload screen that performs no navigation. Its BaseRouter gets
 * fragment.requireActivity(), which throws IllegalStateException unless the fragment is attached,
 * so it must be built while attached.
 */
package com.rentatro.inc.lifeatwork.modules.document.documentupload.nexgen

import android.os.Bundle

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route
import com.rentatro.inc.lifeatwork.modules.document.documentupload.DocumentUploadFragment

class DocUploadRouterGold(fragment: DocumentUploadFragment, routerCallBack: IViewActionable) :
    BaseRouter(fragment.requireActivity(), routerCallBack) {
    override fun push(route: Route?, bundle: Bundle?) {
        // No navigation is performed from this screen.
    }
}
