package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection;

/**
 * Interface for URL Locator Use Case
 **/
public interface IUrlLocatorUseCaseProvider {
    /**
     *
     * @param domainProcessable it is for getting response when
     *                          the url locator request gets completed or if an error occurs
     * @return returns an object of IUrlLocatorUseCase
     */
    IUrlLocatorUseCase provideUrlLocatorUseCase(IUrlLocatorProcessable domainProcessable);
}
