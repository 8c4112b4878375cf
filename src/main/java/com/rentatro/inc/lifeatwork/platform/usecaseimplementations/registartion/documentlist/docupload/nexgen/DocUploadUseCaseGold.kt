/*
 * Uploads one document as a JSON body and reports success or failure to the callback supplied at
 * construction. getDocUploadService Base64-encodes the file bytes and packs them with the form
 * fields into a JsonObject. It then builds the call with the cookie-based header and starts it
 * through NetworkClient.executeAsyncGold, with this object as the listener. The reply comes back
 * through onResponse and ends as a parsed success, a parsed server error or a generic domain
 * error.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload.nexgen

import android.util.Base64

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.nexgen.IDocUploadProcessableGold
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.nexgen.IDocUploadUseCaseGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocUploadResponseGold
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Initializer
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import com.google.gson.JsonObject

import retrofit2.Response

class DocUploadUseCaseGold(private var processableCallback: IDocUploadProcessableGold) :
    IDocUploadUseCaseGold, NetworkClientCallback {
    /**
     * fileType and isImageType are accepted but not used in building the request.
     */
    override fun getDocUploadService(
        category: String?,
        topic: String?,
        phone: String?,
        comment: String?,
        fileName: String,
        fileBytes: ByteArray?,
        cookiesModel: CookiesModel,
        url: String,
        fileType: String,
        isImageType: Boolean
    ) {
        // DEFAULT wraps the output into lines of 76 characters, and encoding grows the data by a
        // third, so a 300-byte file becomes 400 Base64 characters plus line breaks.
        val encodedString = Base64.encodeToString(fileBytes, Base64.DEFAULT)

        // Gson stores a null category, topic, phone or comment as a JSON null member rather than
        // dropping the key.
        val requestModel = JsonObject().apply {
            addProperty("Category", category)
            addProperty("Topic", topic)
            addProperty("Phone", phone)
            addProperty("Comment", comment)
            addProperty("UploadFile", encodedString)
            addProperty("UploadFileName", fileName)
        }

        // The JsonObject is the request body, and the header is built from the cookies on every
        // call.
        val call = ServiceGenerator().getService(APIService::class.java).uploadDocumentGold(
            Initializer.getNexGenHeader(cookiesModel),
            url,
            requestModel
        )

        NetworkClient().executeAsyncGold(
            call,
            RequestCode.UPLOAD_DOCUMENT.ordinal,
            this
        )
    }

    override fun onResponse(result: Any?, requestCode: Int) {
        val res = result as Response<*>
        if (res.isSuccessful) {
            try {
                // A body that is null or not a DocUploadResponseGold throws here and is reported
                // as a domain error.
                val response = res.body() as DocUploadResponseGold
                processableCallback.didDocumentUploadSuccess(response)
            } catch (e: Exception) {
                Utility.sendDomainError(processableCallback)
            }
        } else {
            // For a status outside 2xx, the parser decides the route: a parsed error goes to
            // didDocumentUploadError, and anything else becomes a generic domain error.
            val error = ApiResponseParser.getErrorResponse(res)
            if (error != null)
                processableCallback.didDocumentUploadError(error)
            else
                Utility.sendDomainError(processableCallback)
        }
    }

    override fun onFailure(requestCode: Int, exception: Throwable?) {
        Utility.sendDomainError(processableCallback)
    }

    override fun onResponseHeader(cookiesModel: CookiesModel) {
        // The session token is passed on in onSessionTokenReceived.
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback.didReceiveSessionToken(smSession)
    }
}
