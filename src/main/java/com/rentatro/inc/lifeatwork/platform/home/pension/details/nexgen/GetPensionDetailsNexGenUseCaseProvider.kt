/*
 * Factory that gives the domain layer a new GetPensionDetailsNexGenUseCase for each callback
 * passed in.
 */
package com.rentatro.inc.lifeatwork.platform.home.pension.details.nexgen

import com.rentatro.inc.lifeatwork.domain.home.pension.details.nexgen.IPensionDetailsNexGenProcessable
import com.rentatro.inc.lifeatwork.domain.home.pension.details.nexgen.IPensionDetailsNexGenUseCase
import com.rentatro.inc.lifeatwork.domain.home.pension.details.nexgen.IPensionDetailsNexGenUseCaseProvider

/**
 * Class : [GetPensionDetailsNexGenUseCaseProvider] provide [GetPensionDetailsNexGenUseCase] to Domain
 * layer from Data layer
 */

class GetPensionDetailsNexGenUseCaseProvider : IPensionDetailsNexGenUseCaseProvider {
    /**
     * Returns a fresh instance per call, so each callback gets its own use case and nothing is
     * shared between callers.
     */
    override fun providePensionDetailsUseCase(callback: IPensionDetailsNexGenProcessable): IPensionDetailsNexGenUseCase {
        return GetPensionDetailsNexGenUseCase(callback)
    }
}
