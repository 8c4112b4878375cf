/*
 * Fetches the document category list and reports it to the callback given at construction.
 * getCategoryList builds a call from a fresh service and hands it to the network client with the
 * GET_DOC_CATEGORY_LIST request code. The client then reports back through onFailure, onResponse
 * or onSessionTokenReceived, and each of these forwards to processableCallback.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.categorylist

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.IDocCategoryListProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.IDocCategoryListUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.document.DocumentCategoryModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import retrofit2.Call
import retrofit2.Response

class DocCategoryListUseCase(processableCallback: IDocCategoryListProcessable) :
    IDocCategoryListUseCase, NetworkClientCallback {

    /**
     * Only the constructor sets this, and the safe calls below skip delivery when it is null.
     */
    private var processableCallback: IDocCategoryListProcessable? = processableCallback

    override fun getCategoryList(smSession: String, url: String) {
        val service: APIService = ServiceGenerator().getService(
            APIService::class.java
        ) as APIService
        val categoryListModelCall: Call<DocumentCategoryModel> =
            service.getDocCategoryList(smSession, url)

        NetworkClient().executeAsync(
            categoryListModelCall,
            APIConstants.RequestCode.GET_DOC_CATEGORY_LIST.ordinal,
            this
        )
    }

    /**
     * Transport-level failures pass the throwable on with the domain error.
     */
    override fun onFailure(requestCode: Int, e: Throwable?) {
        Utility.sendDomainError(processableCallback, e)
    }

    override fun onResponse(rawResponse: Any?, requestCode: Int) {
        // This cast throws if the client passes anything other than a Retrofit Response.
        val httpResponse: Response<*> = rawResponse as Response<*>
        when {
            httpResponse.isSuccessful -> {
                try {
                    // A null or mismatched body makes the cast throw, and the catch reports a
                    // generic domain error instead.
                    val categoryListModel = httpResponse.body() as DocumentCategoryModel
                    processableCallback?.didReceiveCategory(categoryListModel)
                } catch (e: Exception) {
                    Utility.sendDomainError(processableCallback)
                }
            }
            else -> {
                // An error body that parses goes to the category error callback. If parsing yields
                // null, a generic domain error is sent.
                val error = ApiResponseParser.getErrorResponse(httpResponse)
                if (error != null) {
                    processableCallback?.didReceiveCategoryError(error)
                } else
                    Utility.sendDomainError(processableCallback)
            }
        }
    }
    override fun onResponseHeader(header: CookiesModel) {
        super.onResponseHeader(header)
    }

    /**
     * Every token is forwarded without the checks the upload use case applies. The elvis makes the
     * expression Unit when there is no callback.
     */
    override fun onSessionTokenReceived(smSession: String) =
        processableCallback?.didReceiveSessionToken(smSession)?:Unit

}
