/*
 * Passes document-list results and session or reachability events from the list use case to the
 * list view. On success it copies the response into a new DocumentModelGold, rewriting each
 * document's createdDate from an ISO timestamp to MM/dd/yyyy, and sends that copy. If anything
 * during the copy throws, the response itself is sent instead.
 */
package com.rentatro.inc.lifeatwork.modules.document.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.nexgen.IDocumentListProcessableGold
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.document.DocumentModel
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold
import com.rentatro.inc.lifeatwork.modules.document.IDocumentListViewable

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DocumentListPresenterGold(private val iDocumentListViewable: IDocumentListViewable):IDocumentListProcessableGold{
    override fun didReceiveSessionToken(token: String?) {
        iDocumentListViewable.didReceiveSessionToken(token)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        iDocumentListViewable.didReceiveSessionTimeOutError(message)
    }


    override fun didReceiveDocumentListErrorGold(error: LWError.ErrorResponse) {
        iDocumentListViewable.documentListFailed(error)
    }

    override fun didReceiveDomainReachableError(errorId: Int) {
        iDocumentListViewable.didReceiveDomainReachableError(errorId)
    }

    override fun didReceiveDocumentListGold(response: DocumentModelGold) {
        try {

            val documentModel = DocumentModelGold()
                var documentListItem = response.doclist
                val docs = ArrayList<DocumentModel>()
                // Items are changed in place and the same objects go into docs, so the response's
                // own documents also carry the converted dates, including in the fallback path.
                for (doc in documentListItem) {
                    docs.add(getUpdateDateDocumentModel(
                        documentModel = doc
                    ))
                }
                documentModel.doclist=docs
                documentModel.status=response.status
                documentModel.categories=response.categories
                documentModel.topics=response.topics
            iDocumentListViewable.documentListSuccessGold(documentModel)
        } catch (e: Exception) {
            // Fall back to the unmodified response.
            iDocumentListViewable.documentListSuccessGold(response)
        }
    }

    /**
     * Parses with ISO_DATE_TIME, which needs an offset or zone, and formats in that same zone with
     * the time dropped. Text without an offset, or not a timestamp at all, is returned unchanged.
     * A null argument would come back as the string "null"; the caller only passes non-null
     * values.
     */
    private fun getConvertedDate(dateString: String?): String {
        var formattedDate = dateString
        try {
            formattedDate = ZonedDateTime.parse(
                formattedDate,
                DateTimeFormatter.ISO_DATE_TIME).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
        } catch (ignore: Exception) {
            // Keep the original string when it cannot be parsed.
        }
        return formattedDate.toString()
    }

    private fun getUpdateDateDocumentModel(documentModel: DocumentModel): DocumentModel {
        if (documentModel.createdDate != null) {
            documentModel.createdDate = getConvertedDate(documentModel.createdDate)
        }
        return documentModel
    }
}
