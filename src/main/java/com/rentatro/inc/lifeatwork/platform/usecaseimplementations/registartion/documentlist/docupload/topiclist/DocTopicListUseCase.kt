/*
 * Loads the document topic list and forwards the result to the callback given at construction.
 * getTopicList passes the session string straight to the service method, with no cookie-built
 * header. It starts the call through NetworkClient with this object as the listener. onResponse
 * routes the reply to a parsed topic model, a parsed server error or a generic domain error, and
 * onFailure passes the exception on.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.topiclist

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.IDocTopicListProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.IDocTopicListUseCase
import com.rentatro.inc.lifeatwork.entities.document.DocumentTopicModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import retrofit2.Response

class DocTopicListUseCase (private var processableCallback: IDocTopicListProcessable):
    IDocTopicListUseCase, NetworkClientCallback {

    override fun getTopicList(smSession: String, url: String) {

        val call = ServiceGenerator().getService(APIService::class.java).getDocTopicList(smSession, url)

        NetworkClient().executeAsync(call, RequestCode.GET_DOC_TOPIC_LIST.ordinal, this)
    }

    override fun onResponse(result: Any?, requestCode: Int) {

        // The cast is outside the try, so result must be a Response for the checks below to run.
        val res = result as Response<*>
        if (res.isSuccessful) {
            try {
                // A null or wrongly typed body fails the cast, and the catch turns it into a
                // domain error instead of a crash.
                val response = res.body() as DocumentTopicModel
                processableCallback.didReceiveTopic(response)
            } catch (e: Exception) {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            val error = ApiResponseParser.getErrorResponse(res)
            if (error != null)
                processableCallback.didReceiveTopicError(error)
            else
                Utility.sendDomainError(processableCallback)
        }
    }

    override fun onFailure(requestCode: Int, exception: Throwable?) {
        Utility.sendDomainError(processableCallback, exception)
    }

    /**
     * A session token seen while the request runs is relayed unchanged to the callback.
     */
    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }
}
