/*
 * Maps each use-case callback to a matching method on the registration-code view. Nothing is
 * stored between calls, so the order in which the view hears results is the order in which the use
 * cases report them.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationcode

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IAddNewDeviceToServerProcessable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode.IRegistrationCodeProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcode.RegistrationCodeModel
import com.rentatro.inc.lifeatwork.platform.common.utilities.Utility

/**
 * Serves as the callback for both the registration-code and the add-device use cases, forwarding
 * their results, errors and session events to the view.
 */
class RegistrationCodePresenter(private val regisCodeViewInterface: IRegistrationCodeViewable) : IRegistrationCodeProcessable, IAddNewDeviceToServerProcessable {

    override fun didSubmitRegistrationCode(response: RegistrationCodeModel) {
        this.regisCodeViewInterface.didSubmitRegistrationCodeService(response)
    }

    /**
     * The error argument is not read; what the view gets is decided by Utility.sendDomainError.
     * The add-device error below is handled the same way, so the view cannot tell the two failures
     * apart.
     */
    override fun didSubmitRegistrationCodeError(error: LWError.ErrorResponse) {
        Utility.sendDomainError(regisCodeViewInterface)
    }

    /**
     * Both success paths carry a RegistrationCodeModel but reach different view methods, so the
     * view can tell which request finished.
     */
    override fun didAddedNewDeviceToServer(response: RegistrationCodeModel) {
        this.regisCodeViewInterface.didAddNewDeviceToServerService(response)
    }

    override fun didAddedNewDeviceToServerError(error: LWError.ErrorResponse) {
        Utility.sendDomainError(regisCodeViewInterface)
    }

    override fun didReceiveSessionToken(sessionToken: String?) {
        regisCodeViewInterface.didReceiveSessionToken(sessionToken)
    }

    /**
     * The token stays nullable and is passed on as received, without a check.
     */
    override fun didReceiveSessionTimeOutError(sessionToken: String?) {
        regisCodeViewInterface.didReceiveSessionTimeOutError(sessionToken)
    }


    override fun didReceiveDomainReachableError(resourceMsgId: Int) {
        regisCodeViewInterface.didReceiveDomainReachableError(resourceMsgId)
    }
}
