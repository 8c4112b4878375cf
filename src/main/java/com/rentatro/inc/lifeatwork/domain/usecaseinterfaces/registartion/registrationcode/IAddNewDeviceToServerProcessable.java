package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcode.RegistrationCodeModel;

/**
 * Interface for Add New Device To Server Use Case
 **/
public interface IAddNewDeviceToServerProcessable extends IDomainReachable {
    /**
     * It's is for getting the response from AddNewDeviceToServerUseCase when its effected
     *
     * @param model, response for AddNewDeviceToServerUseCase in RegistrationCodeModel form
     **/
    void didAddedNewDeviceToServer(RegistrationCodeModel model);

    /**
     * It's is for getting the error response of AddNewDeviceToServerUseCase
     *
     * @param errorResponse of AddNewDeviceToServerUseCase
     **/
    void didAddedNewDeviceToServerError(LWError.ErrorResponse errorResponse);
}
