/*
 * Passes the health-data use case's callbacks to IHealthDetailViewable without changing them. The
 * reachability, session-timeout and session-token callbacks, and the health data success and
 * error, each go straight to the matching view method.
 */
package com.rentatro.inc.lifeatwork.modules.health

import com.rentatro.inc.lifeatwork.domain.usecaseinterfaces.health.IHealthDataProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.health.HealthModel

class HealthDataPresenter(private var iHealthDetailViewable: IHealthDetailViewable) :
    IHealthDataProcessable {


    override fun didReceiveDomainReachableError(tokenStatus: Int) {
        iHealthDetailViewable?.didReceiveDomainReachableError(tokenStatus)

    }
    override fun didReceiveSessionTimeOutError(path: String?) {
        iHealthDetailViewable?.didReceiveSessionTimeOutError(path)
    }

    override fun didReceiveSessionToken(sessionToken: String?) {
        iHealthDetailViewable?.didReceiveSessionToken(sessionToken)

    }

    override fun didReceiveHealthData(model: HealthModel?) {
        // A null model is passed on as is, so the view has to handle it.
        iHealthDetailViewable.healthDataSuccess(model)
    }

    override fun didReceiveHealthDataError(error: LWError.ErrorResponse) {
        iHealthDetailViewable.healthDataFailed(error)
    }
}
