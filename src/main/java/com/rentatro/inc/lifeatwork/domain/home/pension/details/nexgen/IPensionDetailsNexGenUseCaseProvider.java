package com.rentatro.inc.lifeatwork.domain.home.pension.details.nexgen;

/**
 * Interface for providing a use case for the next generation pension details functionality.
 * This interface is responsible for providing the necessary use case for interacting
 * with the pension details processing module.
 *
 */
public interface IPensionDetailsNexGenUseCaseProvider {
    /**
     * Binds the NexGen details use case to the callback that receives its results.
     */
    IPensionDetailsNexGenUseCase providePensionDetailsUseCase(IPensionDetailsNexGenProcessable processable);
}
