/*
 * Router for the document upload screen, built on BaseRouter with the fragment's activity. push
 * ignores its arguments, so navigation through this router does nothing.
 */
package com.rentatro.inc.lifeatwork.modules.document.documentupload

import android.os.Bundle
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.base.BaseRouter
import com.rentatro.inc.lifeatwork.entities.common.Route

class DocUploadRouter(fragment: DocumentUploadFragment, routerCallBack: IViewActionable) :
    BaseRouter(fragment.requireActivity(), routerCallBack) {
    override fun push(route: Route?, bundle: Bundle?) {

    }


}
