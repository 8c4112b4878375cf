package com.rentatro.inc.lifeatwork.domain.home.pension;

/**
 * Defines a contract for providing the use case for retrieving pension details.
 * Implementations of this interface will provide the use case instance for this functionality.
 *
 */
public interface IPensionDetailsUseCaseProvider {
    /**
     * Returns the use case used for the network fetch of pension details.
     */
    IPensionDetailsUseCase providePensionDetailsUseCase(IPensionDetailsProcessable processable);
    /**
     * Also returns a use case bound to the processable, which is used for handling card data.
     */
    IPensionDetailsUseCase handleCardDetailsData(IPensionDetailsProcessable processable);
}
