package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationoptions.RegistrationOptionsModel;

/**
 * Interface for URL Locator Use Case
 **/
public interface IUrlLocatorProcessable extends IDomainReachable {
    /**
     * It's is for getting the response from URLLocatorUseCase when its effected
     *
     * @param registrationOptionsModel, response for URLLocatorUseCase in RegistrationOptionsModel form
     **/
    void didReceiveUrlLocator(RegistrationOptionsModel registrationOptionsModel);

    /**
     * It's is for getting the error response of URLLocatorUseCase
     *
     * @param errorResponse of URLLocatorUseCase
     **/
    void didReceiveUrlLocatorError(LWError.ErrorResponse errorResponse);
}
