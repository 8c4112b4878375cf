package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode;

/**
 * Interface for Registration Code Use Case
 **/
public interface IRegistrationCodeCaseProvider {
    /**
     *
     * @param domainProcessable it is for getting response when
     *                          the registration code process gets completed or if an error occurs
     * @return IRegistrationCodeUseCase returns an object of IRegistrationCodeUseCase
     */
    IRegistrationCodeUseCase provideRegistrationCodeUseCase(IRegistrationCodeProcessable domainProcessable);
}
