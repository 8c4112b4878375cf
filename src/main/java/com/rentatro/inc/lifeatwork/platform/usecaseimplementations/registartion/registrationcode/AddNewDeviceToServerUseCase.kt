/*
 * Registers a device with the server and reports the result to an
 * IAddNewDeviceToServerProcessable. addNewDeviceToServer serializes a JSON object into a request
 * body and sends it with the session token to the given URL. The call runs asynchronously with
 * this object as the NetworkClientCallback. A successful body is cast to RegistrationCodeModel and
 * handed to didAddedNewDeviceToServer. An unsuccessful response is parsed for
 * didAddedNewDeviceToServerError, falling back to a generic domain error when parsing yields null,
 * and transport failures become domain errors carrying the throwable.
 */
package com.rentatro.inc.lifeatwork.platform.usecaseimplementations.registartion.registrationcode

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IAddNewDeviceToServerProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IAddNewDeviceToServerUseCase
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcode.RegistrationCodeModel
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.RequestCode
import com.rentatro.inc.lifeatwork.platform.common.api.APIService
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClient
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.NetworkClientCallback
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.ServiceGenerator
import com.rentatro.inc.lifeatwork.platform.common.utilities.ApiResponseParser
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

class AddNewDeviceToServerUseCase(private var processableCallback: IAddNewDeviceToServerProcessable) :
IAddNewDeviceToServerUseCase, NetworkClientCallback {
    override fun addNewDeviceToServer(smSession: String, url: String, jsonObject: JSONObject) {

        val call: Call<RegistrationCodeModel>?
        val client = ServiceGenerator().getService(APIService::class.java)
        // The JSON object is sent in its compact string form and labelled as JSON with UTF-8
        // encoding.
        val body: RequestBody? = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        call = client!!.addDeviceToServer(smSession, url, body)
        val networkClient: NetworkClient = NetworkClient()
        // The enum ordinal serves as the request code, but onResponse and onFailure here do not
        // read it.
        networkClient.executeAsync(call, RequestCode.ADD_DEVICE.ordinal, this)
    }

    override fun onFailure(requestCode: Int, t: Throwable?) {
        Utility.sendDomainError(processableCallback, t)
    }

    override fun onResponse(response: Any?, requestCode: Int) {
        val resp = response as Response<*>
        if (resp.isSuccessful) {
            // There is no try here, so a body that is not a RegistrationCodeModel throws from this
            // line instead of becoming a domain error.
            processableCallback?.didAddedNewDeviceToServer(resp.body() as RegistrationCodeModel)
        } else {
            val errorResponse = ApiResponseParser.getErrorResponse(resp)
            if (errorResponse != null)
                processableCallback?.didAddedNewDeviceToServerError(
                    errorResponse
                )
            else {
                Utility.sendDomainError(processableCallback)
            }
        }
    }

    /**
     * This only delegates to the interface default, so unlike the topic-list use case, cookies are
     * not forwarded to the processable callback.
     */
    override fun onResponseHeader(cmCookies: CookiesModel) {
        super.onResponseHeader(cmCookies)
    }

    override fun onSessionTokenReceived(smSession: String) {
        processableCallback?.didReceiveSessionToken(smSession)
    }
}
