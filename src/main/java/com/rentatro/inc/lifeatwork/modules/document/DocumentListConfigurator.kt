/*
 * Wires the document list's parts: the presenter gets the view callback, the interactor gets the
 * presenter, and the router gets the activity and router callback. Only the interactor and router
 * are exposed, and both are read-only.
 */
package com.rentatro.inc.lifeatwork.modules.document

import androidx.fragment.app.FragmentActivity
import com.rentatro.inc.lifeatwork.common.IViewActionable

internal class DocumentListConfigurator(
    activity: FragmentActivity,
    routerCallBack: IViewActionable,
    viewCallback: IDocumentListViewable
) {
    private var presenter: DocumentListPresenter = DocumentListPresenter(viewCallback)
    var interactor = DocumentListInteractor(presenter)
        private set
    var router = DocumentListRouter(activity, routerCallBack)
        private set

}
