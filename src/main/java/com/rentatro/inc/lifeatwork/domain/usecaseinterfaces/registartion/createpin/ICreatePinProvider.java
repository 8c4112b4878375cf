/*
 * Builds an ICreatePinUseCase bound to the processable given for its results.
 */
package com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.createpin;

public interface ICreatePinProvider {
    ICreatePinUseCase provideCreatePinUseCase(ICreatePinProcessable createPinProcessable);
}
