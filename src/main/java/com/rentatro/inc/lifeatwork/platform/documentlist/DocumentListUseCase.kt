/*
 * Fetches a document list for a session. documentList builds the API call and runs it through
 * NetworkClient with this object as callback, and onResponse, onFailure and onSessionTokenReceived
 * then forward results to the IDocumentListProcessable. Success yields a List<DocumentModel>, a
 * parsed server error goes to didReceiveDocumentListError, and every other failure goes through
 * Utility.sendDomainError.
 */
package com.rentatro.inc.lifeatwork.platform.documentlist

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.IDocumentListProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.doclist.IDocumentListUseCase
import com.rentatro.inc.lifeatwork.entities.document.DocumentModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Response

class DocumentListUseCase(processableCallback: IDocumentListProcessable) :
    IDocumentListUseCase, NetworkClientCallback {
    private var processableCallback: IDocumentListProcessable? = processableCallback

    override fun documentList(smSession: String, url: String) {
        val serviceGenerator: ServiceGenerator = ServiceGenerator()
        val apiService: APIService = serviceGenerator.getService(APIService::class.java)
        val getDocumentList = apiService.getDocumentList(smSession, url)
        val networkClient: NetworkClient = NetworkClient()
        // The GET_DOCUMENT_LIST ordinal is passed as the request code, though the callbacks below
        // do not read it.
        networkClient.executeAsync(getDocumentList, APIConstants.RequestCode.GET_DOCUMENT_LIST.ordinal, this)
    }

    override fun onFailure(requestCode: Int, error: Throwable?) {
        // The throwable is not passed on, so the domain error, when sent, carries the default
        // EXCEPTION code.
        Utility.sendDomainError(processableCallback)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        // Casting up front means a non-Response argument throws here, outside the try below.
        response as Response<*>
        if (response.isSuccessful) {
            try {
                // Generics are erased, so this cast checks only that the body is a List, not its
                // elements. A null body fails the non-null cast and is caught.
                val documentListModel = response.body() as List<DocumentModel>
                processableCallback?.didReceiveDocumentList(documentListModel)
            } catch (e: Exception) {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            val errorResponse = ApiResponseParser.getErrorResponse(response)
            if (errorResponse != null) {
                processableCallback?.didReceiveDocumentListError(errorResponse)
            } else {
                Utility.sendDomainError(processableCallback)
            }
        }
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback?.didReceiveSessionToken(smSession)
    }
}
