/*
 * Fetches the document topic list from a given URL and reports the outcome to an
 * IDocTopicListProcessableGold. getTopicList records the requested category, builds the call with
 * headers derived from the cookies, and runs it asynchronously with this object as the
 * NetworkClientCallback. The result therefore comes back through onResponse or onFailure. A
 * successful body is passed on together with the stored category. A readable error body goes to
 * didReceiveTopicError, and anything else becomes a generic domain error, while cookie and
 * session-token updates are forwarded as they arrive.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.topiclist.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.nexgen.IDocTopicListProcessableGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.topiclist.nexgen.IDocTopicListUseCaseGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentTopicModelGold
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Initializer
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import retrofit2.Call
import retrofit2.Response

class DocTopicListUseCaseGold(private var processableCallback: IDocTopicListProcessableGold) :
    IDocTopicListUseCaseGold,
    NetworkClientCallback {
    /**
     * Holds the category of the latest getTopicList call so it can be echoed in didReceiveTopic.
     * There is one field per instance, so if a second call starts before the first one answers,
     * both results report the second category.
     */
    private var category: String? = ""
    override fun getTopicList(
        cookiesModel: CookiesModel,
        url: String,
        category: String?,
        model: DocumentModelGold?
    ) {
        this.category = category
        val call: Call<DocumentTopicModelGold>?
        val client = ServiceGenerator().getService(APIService::class.java)
        // Headers are built from the cookies by Initializer.getNexGenHeader, rather than from a
        // raw session string as in the registration use cases.
        call = client!!.getDocTopicListGold(Initializer.getNexGenHeader(cookiesModel), url)
        val networkClient: NetworkClient = NetworkClient()
        networkClient.executeAsync(call, RequestCode.GET_DOC_TOPIC_LIST.ordinal, this)
    }

    override fun onFailure(requestCode: Int, t: Throwable?) {
        Utility.sendDomainError(processableCallback, t)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        val resp = response as Response<*>
        when {
            resp.isSuccessful -> {
                try {
                    // If the body is not a DocumentTopicModelGold, or didReceiveTopic itself
                    // throws, the catch below reports a generic domain error instead.
                    processableCallback?.didReceiveTopic(resp.body() as DocumentTopicModelGold, category)
                } catch (ex: Exception) {
                    Utility.sendDomainError(processableCallback)
                }
            }
            else -> {
                // Non-success path: a parsed error goes to didReceiveTopicError, and a null result
                // falls back to a domain error with no throwable.
                val errorResponse = ApiResponseParser.getErrorResponse(resp)
                if (errorResponse != null) {
                    processableCallback?.didReceiveTopicError(errorResponse)
                } else {
                    Utility.sendDomainError(processableCallback)
                }
            }
        }
    }

    override fun onResponseHeader(cookiesModel: CookiesModel) {
        // Passes refreshed cookies straight to the processable callback so later requests can
        // build headers from them.
        processableCallback?.didReceiveSessionTokenNexGen(cookiesModel)
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback?.didReceiveSessionToken(smSession)
    }
}
