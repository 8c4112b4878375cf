package com.rentatro.inc.lifeatwork.modules.registration.createpin

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.createpin.ICreatePinProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

/**
 * CreatePinPresenter class implements the ICreatePinProcessable interface and handles the processing
 * of the create pin service response.
 *
 * @param createPinViewInterface The view interface that receives the processed results.
 */
class CreatePinPresenter( private val createPinViewInterface: ICreatePinViewable) : ICreatePinProcessable {

    /**
     * Handles the response from the create pin service.
     * @param response The response model containing the result of the service call.
     */
    override fun didCreatePinService(response: CreatePinModel) {
        // Every response is passed to the view unchanged, whatever its status; the view decides
        // success or failure.
        createPinViewInterface.createPinServiceResponse(response)
    }

    /**
     * Error responses from the create pin service reach the view as a domain error.
     * @param error The error response object containing error details.
     */
    override fun didCreatePinError(error: LWError.ErrorResponse) {
        Utility.sendDomainError(createPinViewInterface)
    }

    /**
     * Handles session timeout errors.
     * @param errorCode The error code indicating session timeout.
     */
    override fun didReceiveSessionTimeOutError(errorCode: String?) {
        // Timeout, token and reachability callbacks are forwarded as-is so the view can react to
        // each separately.
        createPinViewInterface.didReceiveSessionTimeOutError(errorCode)
    }

    /**
     * Handles session token reception.
     * @param string The session token string.
     */
    override fun didReceiveSessionToken(string: String?) {
        createPinViewInterface.didReceiveSessionToken(string)
    }

    /**
     * Handles domain reachability errors.
     * @param errorCode The error code indicating domain reachability issue.
     */
    override fun didReceiveDomainReachableError(errorCode: Int) {
        createPinViewInterface.didReceiveDomainReachableError(errorCode)
    }
}
