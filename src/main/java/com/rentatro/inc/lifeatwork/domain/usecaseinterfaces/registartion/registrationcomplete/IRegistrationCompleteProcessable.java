package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcomplete.RegistrationCompleteModel;

/**
 * Interface for Registration Complete Use Case
 **/
public interface IRegistrationCompleteProcessable extends IDomainReachable {
    /**
     * It's is for getting the response from RegistrationCompleteUseCase when its effected
     *
     * @param model, response for RegistrationCompleteUseCase in RegistrationCompleteModel form
     **/
    void didRegistrationComplete(RegistrationCompleteModel model);

    /**
     * It's is for getting the error response of RegistrationCompleteUseCase
     *
     * @param errorResponse of RegistrationCompleteUseCase
     **/
    void didRegistrationCompleteError(LWError.ErrorResponse errorResponse);
}
