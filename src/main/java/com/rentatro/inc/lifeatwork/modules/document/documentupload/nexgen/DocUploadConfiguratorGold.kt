/*
 * Wires the upload screen together: a private presenter reporting to the view callback, an
 * interactor delivering use-case results to that presenter, and a router built from the fragment.
 */
package com.rentatro.inc.lifeatwork.modules.document.documentupload.nexgen

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.modules.document.documentupload.DocumentUploadFragment
import com.rentatro.inc.lifeatwork.modules.document.documentupload.IDocUploadViewable

class DocUploadConfiguratorGold(
    fragment: DocumentUploadFragment, routerCallBack: IViewActionable,
    viewCallback: IDocUploadViewable
) {
    private val presenter = DocCategoryListPresenterGold(viewCallback)
    val interactor = DocUploadInteractorGold(presenter)
    val router = DocUploadRouterGold(fragment, routerCallBack)
}
