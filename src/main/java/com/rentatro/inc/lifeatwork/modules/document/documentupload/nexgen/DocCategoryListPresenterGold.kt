/*
 * Adapts results from the category, topic and upload use cases into calls on the upload screen's
 * view, serving as the single callback object all three report to. Category results and errors,
 * session events and upload errors are forwarded unchanged. Topic responses are filtered down to
 * the names in one category. Upload responses become a DocumentUploadModel with a fixed message
 * and a success or fail flag. No state is kept beyond the view reference.
 */
package com.rentatro.inc.lifeatwork.modules.document.documentupload.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.nexgen.IDocCategoryListProcessableGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.nexgen.IDocUploadProcessableGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.nexgen.IDocTopicListProcessableGold
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.document.DocumentTopicModel
import com.rentatro.inc.lifeatwork.entities.document.DocumentUploadModel
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocUploadResponseGold
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentTopicModelGold
import com.rentatro.inc.lifeatwork.modules.document.documentupload.IDocUploadViewable

class DocCategoryListPresenterGold(private val iDocUploadViewable: IDocUploadViewable) :
    IDocCategoryListProcessableGold , IDocTopicListProcessableGold, IDocUploadProcessableGold{

    override fun didReceiveSessionTimeOutError(message: String?) {
        iDocUploadViewable.didReceiveSessionTimeOutError(message)
    }
    override fun didReceiveSessionToken(token: String?) {
        iDocUploadViewable.didReceiveSessionToken(token)
    }

    override fun didReceiveCategory(result: DocumentModelGold) {
        iDocUploadViewable.onDocListSuccessGold(result)
    }

    override fun didReceiveCategoryError(error: LWError.ErrorResponse?) {
        iDocUploadViewable.onCategoryFailed(error)
    }

    /**
     * Collects the names of topics whose category equals the requested one, skipping topics with
     * no name; the !! operators make a non-null result and status code a precondition. With topics
     * A/X, B/Y and A/(no name) and category A, the list is just X; a negative status code still
     * sends an empty list through onTopicSuccess.
     */
    override fun didReceiveTopic(result: DocumentTopicModelGold?, category: String?) {
        val topicList = ArrayList<String>()
        if (result?.status!!.code!! >= 0) {
            for (topic in result!!.topics) {
                if (topic.category == category) {
                    topic.name?.let {
                        topicList.add(it)
                    }
                }
            }
        }
        iDocUploadViewable.onTopicSuccess(
            DocumentTopicModel(
                null,
                null, topicList
            )
        )
    }

    override fun didReceiveTopicError(error: LWError.ErrorResponse) {
        iDocUploadViewable.onTopicFailed(error)
    }

    override fun didReceiveDomainReachableError(errorId: Int) {
        // Reported to the view as an upload failure, using an ErrorResponse built from an empty
        // list.
        val errorResponse = LWError.ErrorResponse(ArrayList())
        iDocUploadViewable.onDocUploadFailed(errorResponse)
    }

    override fun didDocumentUploadSuccess(result: DocUploadResponseGold?) {
        // The message is the same either way; the last field is "success" for a status code of
        // zero or more and "fail" for a negative one, so code 0 gives success and -1 gives fail.
        val docUploadModel = DocumentUploadModel(
            null,
            null,
            "Your upload request is in process. Please return to the Document Center page after 1 hour to check the status.",
            if (result!!.status!!.code!! >= 0) "success" else "fail"
        )
        iDocUploadViewable.onDocUploadSuccess(docUploadModel)
    }

    override fun didDocumentUploadError(error: LWError.ErrorResponse) {
        iDocUploadViewable.onDocUploadFailed(error)
    }
}
