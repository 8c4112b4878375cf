/*
 * Factory for the delivery options use case; its callback type, IMFADeliveryOptionsProcessable, is
 * imported from the registration selection package.
 */
package com.rentatro.inc.lifeatwork.domain.login.mfa;

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.registartion.registrationselection.IMFADeliveryOptionsProcessable;

public interface IMFADeliveryOptionsUseCaseProvider {

    IMFADeliveryOptionsUseCase provideDeliveryOptionsUseCase(IMFADeliveryOptionsProcessable deliveryOptionsProcessable);
}
