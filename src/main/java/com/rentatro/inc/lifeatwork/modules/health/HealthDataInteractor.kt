/*
 * Passes health-data requests to a use case from the provider, with the presenter as the receiver
 * of the results.
 */
package com.rentatro.inc.lifeatwork.modules.health

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.IHealthDataUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.usecaseimplementations.health.HealthDataUseCaseProvider
import org.json.JSONObject

class HealthDataInteractor(private val healthDataProcessable: HealthDataPresenter) {

    private val healthDataProvider: IHealthDataUseCaseProvider? =
        HealthDataUseCaseProvider()

    /**
     * A new use case is requested from the provider on every call. If either the provider or the
     * use case is null, the safe calls skip the request.
     */
    fun getHealthDataService(smSession: String, url: String, requestBody: JSONObject) {
        val loginUseCase = healthDataProvider?.provideHealthDataUseCase(healthDataProcessable)
        loginUseCase?.healthData(smSession, url, requestBody)

    }
}
