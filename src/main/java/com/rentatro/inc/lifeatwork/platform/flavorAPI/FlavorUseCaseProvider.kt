/*
 * Each call returns a new FlavorUseCase bound to the given callback, so callers never share a use
 * case instance.
 */
package com.rentatro.inc.lifeatwork.platform.flavorAPI

import com.rentatro.inc.lifeatwork.domain.flavorAPI.IFlavorProcessable
import com.rentatro.inc.lifeatwork.domain.flavorAPI.IFlavorUseCase
import com.rentatro.inc.lifeatwork.domain.flavorAPI.IFlavorUseCaseProvider

class FlavorUseCaseProvider:IFlavorUseCaseProvider {
    override fun provideFlavorUseCase(callback: IFlavorProcessable): IFlavorUseCase {
        return FlavorUseCase(callback)
    }
}
