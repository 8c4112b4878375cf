package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;
import com.rentatro.inc.lifeatwork.entities.common.LWError;
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.RegistrationCodeDeliveryOptionsModel;

/**
 * Interface for Delivery Options Use Case
 **/
public interface IDeliveryOptionsProcessable extends IDomainReachable {
    /**
     * It's is for getting the response from DeliveryOptionsUseCase when its effected
     *
     * @param deliveryOptionsModel, response for DeliveryOptionsUseCase in RegistrationCodeDeliveryOptionsModel form
     **/
    void didReceiveDeliveryOptions(RegistrationCodeDeliveryOptionsModel deliveryOptionsModel);

    /**
     * It's is for getting the error response of DeliveryOptionsUseCase
     *
     * @param errorResponse of DeliveryOptionsUseCase
     **/
    void didReceiveDeliveryOptionsError(LWError.ErrorResponse errorResponse);
}
