/*
 * Fetches the document list using a cookie header. documentListGold builds the header from a
 * CookiesModel, calls getDocumentListGold and runs it with NetworkClient.executeAsyncGold, using
 * this object as callback. onResponse reads a single DocumentModelGold rather than a list and
 * hands results, parsed server errors or domain errors to the IDocumentListProcessableGold.
 */
package com.rentatro.inc.lifeatwork.platform.documentlist.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.nexgen.IDocumentListProcessableGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.nexgen.IDocumentListUseCaseGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Initializer
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Response

class DocumentListUseCaseGold(processableCallback: IDocumentListProcessableGold) :
    IDocumentListUseCaseGold, NetworkClientCallback {
    private var processableCallback: IDocumentListProcessableGold? = processableCallback

    override fun documentListGold(cookiesModel: CookiesModel, url: String) {
        val serviceGenerator: ServiceGenerator = ServiceGenerator()
        val apiService: APIService = serviceGenerator.getService(APIService::class.java)
        // The cookie header is built on every call, so each request uses the cookiesModel values
        // passed in.
        val header = Initializer.getNexGenHeader(cookiesModel)
        val getDocumentList =
            apiService.getDocumentListGold(header, url)
        val networkClient: NetworkClient = NetworkClient()
        // Shares the GET_DOCUMENT_LIST request code with the non-Gold use case.
        networkClient.executeAsyncGold(getDocumentList, APIConstants.RequestCode.GET_DOCUMENT_LIST.ordinal, this)
    }

    /**
     * Cookies returned in response headers are ignored, and this use case neither stores nor
     * forwards them.
     */
    override fun onResponseHeader(cookiesModel: CookiesModel) {
        /**Silent**/
    }

    override fun onFailure(requestCode: Int, error: Throwable?) {
        // Without the throwable, the reported code, when sent, is the EXCEPTION default.
        Utility.sendDomainError(processableCallback)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        response as Response<*>
        if (response.isSuccessful) {
            try {
                // A null body, or one of another type, makes this cast throw, and the catch
                // reports that as a domain error.
                val documentListModel = response.body() as DocumentModelGold
                processableCallback?.didReceiveDocumentListGold(documentListModel)
            } catch (e: Exception) {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            // For a non-2xx response, only a body with a non-empty errors list reaches
            // didReceiveDocumentListErrorGold, and anything else falls back to sendDomainError.
            val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null) {
                processableCallback?.didReceiveDocumentListErrorGold(errorResponse)
            } else {
                Utility.sendDomainError(processableCallback)
            }
        }
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback?.didReceiveSessionToken(smSession)
    }
}
