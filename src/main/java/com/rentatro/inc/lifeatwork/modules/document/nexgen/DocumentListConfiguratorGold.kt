package com.rentatro.inc.lifeatwork.modules.document.nexgen

import androidx.fragment.app.FragmentActivity

import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.modules.document.IDocumentListViewable

/**
 * Configurator class for constructing and managing components required
 * for the Document List feature in MVP (Model-View-Presenter) architecture.
 *
 * @param activity          The hosting Activity.
 * @param routerCallBack    Callback interface to handle navigation actions.
 * @param viewCallback      The view contract used for communication between Presenter and view.
 */
class DocumentListConfiguratorGold(
    activity: FragmentActivity,
    routerCallBack: IViewActionable,
    viewCallback: IDocumentListViewable
) {

    /**
     * Private: callers reach the presenter only through the interactor, which reports results to
     * it.
     */
    private val presenter: DocumentListPresenterGold = DocumentListPresenterGold(viewCallback)

    /**
     * Interactor responsible for requesting the document list.
     * Delivers results to the presenter.
     */
    val interactor:DocumentListInteractorGold = DocumentListInteractorGold(documentListProcessable = presenter)

    /**
     * Router responsible for managing navigation logic.
     * Interacts with the parent activity and router callback.
     */
    val router:DocumentListGoldRouter = DocumentListGoldRouter(activity,routerCallBack)
}
