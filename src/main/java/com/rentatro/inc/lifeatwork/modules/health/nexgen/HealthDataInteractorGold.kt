/*
 * Sends a health-data request to a use case obtained for the presenter, so the response comes back
 * through that presenter's callbacks.
 */
package com.rentatro.inc.lifeatwork.modules.health.nexgen

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.nexgen.IHealthDataUseCaseProviderGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.health.nexgen.HealthDataUseCaseProviderGold
import org.json.JSONObject

class HealthDataInteractorGold(private val healthDataProcessable: HealthDataPresenterGold) {
    private val healthDataProvider: IHealthDataUseCaseProviderGold? = HealthDataUseCaseProviderGold()

    fun getHealthDataService( cookiesModel: CookiesModel,   url: String,   requestBody: JSONObject){
        // The use case is fetched from the provider on each call, and the safe calls skip the
        // request if either is null.
        healthDataProvider?.provideHealthDataUseCase(healthDataProcessable)?.healthDataGold( cookiesModel, url, requestBody)
    }
}
