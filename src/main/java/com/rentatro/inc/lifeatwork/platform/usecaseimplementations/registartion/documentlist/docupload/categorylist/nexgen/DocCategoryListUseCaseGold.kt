/*
 * Fetches the document category list and reports the outcome to the callback given at
 * construction. getCategoryList builds a Retrofit call with a header made from the cookies and
 * hands it to NetworkClient with this object as the listener. The result comes back later through
 * onResponse or onFailure. Session data seen on the way is passed on through onResponseHeader and
 * onSessionTokenReceived. Each instance serves one callback, so replies for different screens stay
 * apart.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.categorylist.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.nexgen.IDocCategoryListProcessableGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.categorylist.nexgen.IDocCategoryListUseCaseGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Initializer
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import retrofit2.Response

class DocCategoryListUseCaseGold (private var processableCallback: IDocCategoryListProcessableGold):
    IDocCategoryListUseCaseGold, NetworkClientCallback {

    override fun getCategoryList(cookiesModel: CookiesModel, url: String, requestModel: DocumentModelGold?) {

        val call = ServiceGenerator().getService(APIService::class.java).getDocCategoryListGold(Initializer.getNexGenHeader(cookiesModel), url)

        // The ordinal of GET_DOC_CATEGORY_LIST is the request code handed back with the reply;
        // none of the handlers here branch on it.
        NetworkClient().executeAsync(call, RequestCode.GET_DOC_CATEGORY_LIST.ordinal, this)
    }

    override fun onResponse(result: Any?, requestCode: Int) {

        // The cast is outside the try, so result must be a Response; any other value throws here
        // instead of reaching the callback.
        val res = result as Response<*>
        if (res.isSuccessful) {
            try {
                // A null or differently typed body fails this cast, and the catch turns it into a
                // generic domain error, so a success status with an empty body still ends in an
                // error report.
                val response = res.body() as DocumentModelGold
                processableCallback.didReceiveCategory(response)
            } catch (e: Exception) {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            val error = ApiResponseParser.getErrorResponse(res)
            if (error != null)
                processableCallback.didReceiveCategoryError(error)
            else
                Utility.sendDomainError(processableCallback)
        }
    }

    override fun onFailure(requestCode: Int, exception: Throwable?) {
        Utility.sendDomainError(processableCallback, exception)
    }
    override fun onResponseHeader(cookiesModel: CookiesModel) {
        // Cookies read from the response headers are handed to the callback unchanged.
        processableCallback.didReceiveSessionTokenNexGen(cookiesModel)
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }
}
