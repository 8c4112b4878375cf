/*
 * Builds the chain for PdfActivity. The presenter wraps the view callback, the interactor wraps
 * the presenter, and the router wraps the activity.
 */
package com.rentatro.inc.lifeatwork.common.view.pdfview

import com.rentatro.inc.lifeatwork.common.IViewActionable

class PdfActivityConfigurator(activity: PdfActivity, routerCallBack: IViewActionable, viewCallback: IPdfViewInterface) {
    private val presenter = PdfActivityPresenter(viewCallback)
    val interactor = PdfActivityInteractor(presenter)
    val router = PdfActivityRouter(activity, routerCallBack)
}
