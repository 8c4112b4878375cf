/*
 * Factory that gives the domain layer a GetPensionDetailsUseCase bound to the given callback.
 */
package com.rentatro.inc.lifeatwork.platform.home.pension.details

import com.rentatro.inc.lifeatwork.domain.home.pension.IPensionDetailsProcessable
import com.rentatro.inc.lifeatwork.domain.home.pension.IPensionDetailsUseCase
import com.rentatro.inc.lifeatwork.domain.home.pension.IPensionDetailsUseCaseProvider

/**
 * Class : [GetPensionDetailsUseCaseProvider] provide [GetPensionDetailsUseCase] to Domain
 * layer from Data layer
 */
class GetPensionDetailsUseCaseProvider : IPensionDetailsUseCaseProvider {

    /**
     * Creates a new use case on each call, so no state is shared between callers.
     */
    override fun handleCardDetailsData(callback: IPensionDetailsProcessable): IPensionDetailsUseCase {
        return GetPensionDetailsUseCase(callback)
    }

    /**
     * Builds the same kind of use case as handleCardDetailsData, a fresh instance wired to
     * callback.
     */
    override fun providePensionDetailsUseCase(callback: IPensionDetailsProcessable): IPensionDetailsUseCase {
        return GetPensionDetailsUseCase(callback)
    }
}
