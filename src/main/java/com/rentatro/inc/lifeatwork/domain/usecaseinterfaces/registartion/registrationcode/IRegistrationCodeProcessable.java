package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcode.RegistrationCodeModel;

/**
 * Interface for Registration Code Use Case
 **/
public interface IRegistrationCodeProcessable extends IDomainReachable {
    /**
     * It's is for getting the response from RegistrationCodeUseCase after its effected
     *
     * @param model, response for RegistrationCodeUseCase in RegistrationCodeModel form
     **/
    void didSubmitRegistrationCode(RegistrationCodeModel model);

    /**
     * It's is for getting the error response of RegistrationCodeUseCase
     *
     * @param errorResponse of RegistrationCodeUseCase
     **/
    void didSubmitRegistrationCodeError(LWError.ErrorResponse errorResponse);
}
