/*
 * Receives every callback for the upload screen, from the category, topic and upload use cases and
 * from domain-reachability checks. It forwards each one to the matching IDocUploadViewable method
 * without changing it. DocUploadInteractor hands this single instance to all three use cases, so
 * all their results reach one view.
 */
package com.rentatro.inc.lifeatwork.modules.document.documentupload

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.IDocUploadProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.IDocCategoryListProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.IDocTopicListProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.document.DocumentCategoryModel
import com.rentatro.inc.lifeatwork.entities.document.DocumentTopicModel
import com.rentatro.inc.lifeatwork.entities.document.DocumentUploadModel

class DocCategoryListPresenter(private var iDocUploadViewable: IDocUploadViewable) : IDocCategoryListProcessable, IDocTopicListProcessable, IDocUploadProcessable, IDomainReachable {
    override fun didDocumentUploadError(error: LWError.ErrorResponse) {
        iDocUploadViewable.onDocUploadFailed(error)
    }

    /**
     * A null model is forwarded as is, so the view must accept null on success as well as on
     * failure.
     */
    override fun didDocumentUploadSuccess(docUploadModel: DocumentUploadModel?) {
        iDocUploadViewable.onDocUploadSuccess(docUploadModel)
    }

    override fun didReceiveCategory(categoryModel: DocumentCategoryModel?) {
        iDocUploadViewable.onCategorySuccess(categoryModel)
    }

    override fun didReceiveCategoryError(error: LWError.ErrorResponse) {
        iDocUploadViewable.onCategoryFailed(error)
    }

    /**
     * The integer reachability code is passed through unchanged. How it is read is left to the
     * view.
     */
    override fun didReceiveDomainReachableError(error: Int) {
        iDocUploadViewable.didReceiveDomainReachableError(error)
    }

    override fun didReceiveSessionTimeOutError(msg: String?) {
            iDocUploadViewable.didReceiveSessionTimeOutError(msg)
    }

    /**
     * Relays the session value from the use case so the view can keep it for later service calls.
     */
    override fun didReceiveSessionToken(smSession: String?) {
        iDocUploadViewable.didReceiveSessionToken(smSession)
    }

    /**
     * As with categories, a null topic model is forwarded unchanged.
     */
    override fun didReceiveTopic(topicModel: DocumentTopicModel?) {
        iDocUploadViewable.onTopicSuccess(topicModel)
    }

    override fun didReceiveTopicError(error: LWError.ErrorResponse) {
        iDocUploadViewable.onTopicFailed(error)
    }

}
