/*
 * Turns domain callbacks for health data into view callbacks. Session, token and reachability
 * events go straight to the view. The health-data result is reshaped into a HealthModel that holds
 * at most one cost-grid row and a coverage list with medical entries first. Once the status code
 * has been read, the view gets healthDataSuccess, with null when the code is negative or the
 * coverage list is empty.
 */
package com.rentatro.inc.lifeatwork.modules.health.nexgen

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable
import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.nexgen.IHealthDataProcessableGold
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.health.CostGrid
import com.rentatro.inc.lifeatwork.entities.health.CoverageInfo
import com.rentatro.inc.lifeatwork.entities.health.HealthModel
import com.rentatro.inc.lifeatwork.entities.health.nexgen.HealthModelGold
import com.rentatro.inc.lifeatwork.modules.health.IHealthDetailViewable

class HealthDataPresenterGold(private val iHealthDetailViewable: IHealthDetailViewable) :
    IHealthDataProcessableGold, IDomainReachable {
    override fun didReceiveDomainReachableError(i: Int) {
        iHealthDetailViewable.didReceiveDomainReachableError(i)
    }

    override fun didReceiveHealthData(result: HealthModelGold?) {
        var healthData: HealthModel? = null
        // A null result, status or code throws here. A code of zero or more counts as success.
        if (result?.status?.code!! >= 0) {
            val costGridList = ArrayList<CostGrid>(1)
            // Only the first cost-grid entry is kept, and each of its values is turned into a
            // string with toString.
            val costGrid = result.response.costGrid?.firstOrNull()
            if (costGrid != null) {
                costGridList.add(
                    CostGrid(
                        beforeTax = costGrid.beforeTax.toString(),
                        afterTax = costGrid.afterTax.toString(),
                        payPerPeriodCost = costGrid.perPayPeriodCost.toString()

                    )
                )
            }

            var coveragesList: ArrayList<CoverageInfo>? = ArrayList()
            // If building the ordered list throws, the coverage list from the response is used as
            // it came.
            try {
                // Medical coverages first, then all others
                val mediacovList =
                    result.response.coverageInfo?.filter { it.type == "Medical" }
                val otherList =
                    result.response.coverageInfo?.filter { it.type != "Medical" }

                mediacovList?.let { coveragesList?.addAll(it) }
                otherList?.let { coveragesList?.addAll(it) }
            } catch (ex: Exception) {
                coveragesList = result.response.coverageInfo
            }
            // The test isEmpty() != true also passes when the list is null, so a null coverage
            // list still builds a model. Only an empty list leaves healthData null.
            if (coveragesList?.isEmpty() != true) {
                healthData = HealthModel(
                    costGrid = costGridList,
                    coverageInfo = coveragesList
                )
            }
        }
        iHealthDetailViewable.healthDataSuccess(healthData)
    }

    override fun didReceiveHealthDataError(error: LWError.ErrorResponse) {
        iHealthDetailViewable.healthDataFailed(error)
    }

    override fun didReceiveSessionToken(token: String?) {
        iHealthDetailViewable.didReceiveSessionToken(token)
    }

    override fun didReceiveSessionTimeOutError(error: String?) {
        iHealthDetailViewable.didReceiveSessionTimeOutError(error)
    }
    override fun didReceiveSessionTokenNexGen(cookiesModel: CookiesModel) {
        iHealthDetailViewable.didReceiveSessionTokenNexGen(cookiesModel)
    }
}
