package com.rentatro.inc.lifeatwork.platform.evdedex

import com.rentatro.inc.lifeatwork.domain.evdedex.IEvdeDexJWTDataProcessable
import com.rentatro.inc.lifeatwork.domain.evdedex.IEvdeDexJWTDataUseCase

/**
 * Creates a new EvdeDexJwtUseCase for each call; it implements no provider interface.
 */
class EvdeDexJwtUseCaseProvider {

    fun provideEvdeDexUseCase(callback: IEvdeDexJWTDataProcessable): IEvdeDexJWTDataUseCase {
        return EvdeDexJwtUseCase(callback)
    }
}
