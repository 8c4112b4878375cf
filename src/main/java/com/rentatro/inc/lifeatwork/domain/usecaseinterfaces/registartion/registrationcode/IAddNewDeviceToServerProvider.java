package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationcode;

/**
 * Interface for Add New Device To Server Use Case
 **/
public interface IAddNewDeviceToServerProvider {
    /**
     *
     * @param domainProcessable it is for getting response when
     *                          adding the new device gets completed or if an error occurs
     * @return IAddNewDeviceToServerUseCase returns an object of IAddNewDeviceToServerUseCase
     */
    IAddNewDeviceToServerUseCase provideAddNewDeviceToServer(IAddNewDeviceToServerProcessable domainProcessable);
}
