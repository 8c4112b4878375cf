/*
 * Uploads one document as a multipart request and reports the outcome to the callback given at
 * construction. getDocUploadService packs four text fields into a part map, wraps the file bytes
 * in a form-data part, adds a second body holding the file name, and starts an asynchronous call.
 * The network client then calls back into onFailure, onResponse or onSessionTokenReceived, and
 * each of these forwards the result to processableCallback.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.documentlist.docupload

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.IDocUploadProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.document.upload.IDocUploadUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.document.DocumentUploadModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response

class DocUploadUseCase(processableCallback: IDocUploadProcessable) : IDocUploadUseCase,
    NetworkClientCallback {

    /**
     * This is the only receiver of every outcome. Only the constructor sets it, and the safe calls
     * below skip delivery when it is null.
     */
    private var processableCallback: IDocUploadProcessable? = processableCallback

    /**
     * Maps an upper-case extension to a MIME type, so "PDF" gives "application/pdf". A null,
     * lower-case or unlisted extension such as "pdf" or "PNG" falls to the else branch.
     */
    private fun getContentType(extension: String?): String {
        return if (extension != null) {
            when (extension) {
                "DOC", "DOCX" -> "application/msword"
                "TXT" -> "text/plain"
                "PDF" -> "application/pdf"
                "XLS", "XLSX" -> "application/excel"
                "HTM", "HTML" -> "text/html"
                "BMP" -> "image/bmp"
                "JPG" -> "image/jpg"
                "JPEG" -> "image/jpeg"
                "TIF", "TIFF" -> "image/tiff"
                "GIF" -> "image/gif"
                "RTF" -> "application/rtf"
                else -> ""
            }

        } else ""
    }

    /**
     * Wraps a form value as a text/plain body. A null value is sent as the text "null", because
     * Kotlin's toString on a nullable reference returns that.
     */
    private fun toRequestBody(value: String?): RequestBody {
        return RequestBody.create("text/plain".toMediaTypeOrNull(), value.toString())
    }

    override fun getDocUploadService(
        category: String?,
        topic: String?,
        phone: String?,
        comment: String?,
        fileName: String,
        bytes: ByteArray?,
        smSession: String,
        url: String,
        fileType: String,
        isImageType: Boolean
    ) {
        // Holds the text fields sent alongside the file, keyed by form field name. The annotation
        // keeps the value type free of Java wildcards when the map is passed on.
        val map = hashMapOf<String, @JvmSuppressWildcards RequestBody?>()

        map["category"] = toRequestBody(category)
        map["topic"] = toRequestBody(topic)
        map["phone"] = toRequestBody(phone)
        map["comment"] = toRequestBody(comment)

        val fileUploadMultiBody: MultipartBody.Part
        val fileBody: RequestBody

        // Both branches need non-null bytes. The !! here and the one on the non-image part throw
        // NullPointerException before any request is built.
        if (isImageType) {
            val mediaType = "image/*".toMediaTypeOrNull()
            val requestBodyImage = RequestBody.create(mediaType, bytes!!)
            // The file name serves as both the form field name and the part's file name.
            fileUploadMultiBody = MultipartBody.Part.createFormData(fileName, fileName, requestBodyImage)
            // This body carries only the file name as its content, not the file data.
            fileBody = RequestBody.create("image/*".toMediaTypeOrNull(), fileName)
        } else {
            val fileBodyTest: RequestBody? = bytes?.let {
                RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    bytes
                )
            }
            // MultipartBody.Part is used to send also the actual file name
            fileUploadMultiBody = MultipartBody.Part.createFormData(fileName, fileName, fileBodyTest!!)
            // The media type comes from fileType, which must be upper case to match a listed
            // extension.
            val contentType = getContentType(fileType)
            fileBody = RequestBody.create(contentType.toMediaTypeOrNull(), fileName)
        }

        val service = ServiceGenerator().getService(APIService::class.java) as APIService

        val call: Call<DocumentUploadModel> = service.uploadDocument(
            smSession,
            url,
            fileUploadMultiBody, fileBody, map
        )

        // Returns at once. The request code tags the call, and this object receives the result
        // through the methods below.
        NetworkClient()
            .executeAsync(call, APIConstants.RequestCode.UPLOAD_DOCUMENT.ordinal, this)
    }

    override fun onFailure(requestCode: Int, e: Throwable?) {
        Utility.sendDomainError(processableCallback, e)
    }

    override fun onResponse(rawResponse: Any?, requestCode: Int) {
        val httpResponse: Response<*> = rawResponse as Response<*>
        when {
            httpResponse.isSuccessful -> {
                try {
                    // A null or differently typed body makes this cast throw, and the catch turns
                    // that into a generic domain error.
                    val documentUploadModel = httpResponse.body() as DocumentUploadModel
                    processableCallback?.didDocumentUploadSuccess(documentUploadModel)
                } catch (e: Exception) {
                    Utility.sendDomainError(processableCallback)
                }
            }
            else -> {
                // An error body that parses is reported as an upload error; otherwise a generic
                // domain error is sent.
                val error = ApiResponseParser.getErrorResponse(httpResponse)
                if (error != null) {
                    processableCallback?.didDocumentUploadError(error)
                } else
                    Utility.sendDomainError(processableCallback)
            }
        }
    }
    override fun onResponseHeader(header: CookiesModel) {
        super.onResponseHeader(header)
    }

    override fun onSessionTokenReceived(smSession: String) {
        // The server sends this token in place of a session once the user is logged off
        if(smSession.isNotBlank() && smSession!!.isNotEmpty() && smSession.contentEquals("LOGGEDOFF")){
            processableCallback?.didReceiveSessionTimeOutError("Session Expire")
        } else{
            if (smSession.length > 10) processableCallback?.didReceiveSessionToken(smSession)
        }
    }

}
