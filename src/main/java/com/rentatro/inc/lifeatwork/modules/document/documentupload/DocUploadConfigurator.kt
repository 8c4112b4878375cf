/*
 * Wires the upload screen: a presenter bound to the view callback, an interactor sending results
 * to that presenter, and a router. DocUploadRouter calls requireActivity, so construction requires
 * an attached fragment.
 */
package com.rentatro.inc.lifeatwork.modules.document.documentupload

import com.rentatro.inc.lifeatwork.common.IViewActionable

class DocUploadConfigurator(fragment:DocumentUploadFragment,routerCallBack:IViewActionable,viewCallback:IDocUploadViewable) {
    private var presenter:DocCategoryListPresenter = DocCategoryListPresenter(viewCallback)
    val interactor :DocUploadInteractor =
        DocUploadInteractor(
            presenter
        )
    val router:DocUploadRouter =
        DocUploadRouter(
            fragment, routerCallBack
        )
}
