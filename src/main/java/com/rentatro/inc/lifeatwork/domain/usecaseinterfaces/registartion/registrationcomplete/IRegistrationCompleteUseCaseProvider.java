package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcomplete;

/**
 * Interface for Registration Complete Use Case
 **/
public interface IRegistrationCompleteUseCaseProvider {
    /**
     *
     * @param domainProcessable it is for getting response when
     *                          device registration gets completed or if an error occurs
     * @return IRegistrationCompleteUseCase returns an object of IRegistrationCompleteUseCase
     */
    IRegistrationCompleteUseCase provideRegisterDeviceUseCase(IRegistrationCompleteProcessable domainProcessable);
}
