/*
 * Formats document-list results and relays them and every error to the IDocumentListViewable given
 * at construction. On success each model's createdDate is rewritten from an ISO date-time into
 * MM/dd/yyyy before the list reaches the view. Errors, reachability codes, session timeouts and
 * session tokens pass through unchanged.
 */
package com.rentatro.inc.lifeatwork.modules.document

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.IDocumentListProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.document.DocumentModel
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class DocumentListPresenter(private var iDocumentListViewable: IDocumentListViewable) :
    IDocumentListProcessable {

    /**
     * Needs a zone or offset, since ZonedDateTime is parsed with ISO_DATE_TIME:
     * "2021-03-05T10:15:30Z" becomes "03/05/2021". Text that fails to parse, such as "2021-03-05",
     * is returned as it came in.
     */
    private fun getConvertedDate(date: String?): String {
        var finalDate: String? = date
        try {
            val targetDate: ZonedDateTime =
                ZonedDateTime.parse(date, DateTimeFormatter.ISO_DATE_TIME)
            val displayFormat = DateTimeFormatter.ofPattern("MM/dd/yyyy")
            finalDate = targetDate.format(displayFormat)
        } catch (e: Exception) {
            // Not an ISO date-time: keep the original value
        }
        return finalDate.toString()
    }

    /**
     * Mutates the given model in place and returns the same instance, so the caller's objects
     * change too. A null createdDate stays null.
     */
    private fun getUpdateDateDocumentModel(documentModel: DocumentModel): DocumentModel {
        if (documentModel.createdDate != null) {
            documentModel.createdDate = getConvertedDate(documentModel.createdDate)

        }
        return documentModel

    }

    override fun didReceiveDocumentList(response: List<DocumentModel>) {
        try {
            // Sized to the response, so an empty response gives the view an empty list.
            val list = ArrayList<DocumentModel>(response.size)
            for (item in response) {
                list.add(getUpdateDateDocumentModel(item))
            }
            iDocumentListViewable.documentListSuccess(list)
        } catch (e: Exception) {
            // Hands back the original list if conversion throws. Items converted before the
            // failure were already changed in place.
            iDocumentListViewable.documentListSuccess(response)
        }

    }

    override fun didReceiveDocumentListError(error: LWError.ErrorResponse) {
        iDocumentListViewable.documentListFailed(error)
    }

    override fun didReceiveDomainReachableError(error: Int) {

        iDocumentListViewable.didReceiveDomainReachableError(error)
    }

    override fun didReceiveSessionTimeOutError(msg: String?) {
        iDocumentListViewable.didReceiveSessionTimeOutError(msg)
    }

    override fun didReceiveSessionToken(smSession: String?) {
        iDocumentListViewable.didReceiveSessionToken(smSession)
    }
}
