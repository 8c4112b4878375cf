package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection;

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.deliveryoptions.ISubmitDataProcessable;

/**
 * Interface for Submit Data Use Case
 **/
public interface ISubmitDataUseCaseProvider {
    /**
     *
     * @param domainProcessable it is for getting response when
     *                          submitting the data gets completed or if an error occurs
     * @return ISubmitDataUseCase returns an object of ISubmitDataUseCase
     */
    ISubmitDataUseCase submitRegistrationUseCase(ISubmitDataProcessable domainProcessable);
}
