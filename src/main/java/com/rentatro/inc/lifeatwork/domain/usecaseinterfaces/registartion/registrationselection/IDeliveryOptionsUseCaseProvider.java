package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection;

/**
 * Interface for Delivery Options Use Case
 **/
public interface IDeliveryOptionsUseCaseProvider {
    /**
     * @param domainProcessable it is for getting response when
     *                          the delivery options request gets completed or if an error occurs
     * @return IDeliveryOptionsUseCase returns an object of IDeliveryOptionsUseCase
     */
    IDeliveryOptionsUseCase provideDeliveryOptionsUseCase(IDeliveryOptionsProcessable domainProcessable);
}
