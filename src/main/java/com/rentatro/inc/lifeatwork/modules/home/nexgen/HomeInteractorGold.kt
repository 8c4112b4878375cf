/*
 * Starts the home screen's service requests by posting each one to the main thread's queue after a
 * fixed delay. Each method gets a new use case from its provider, hands it the presenter, and
 * calls it with the cookies and URL it received. Each delay counts from that method's own call. So
 * the order in which the requests run depends on when callers invoke them, as well as on the 0,
 * 2000 and 5000 ms values.
 */
package com.rentatro.inc.lifeatwork.modules.home.nexgen

import android.os.Handler
import android.os.Looper

import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityProvider
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomeAEDetailsProviderGold
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomeHealthSnapshotGoldProvider
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomePensionSummaryGoldProvider
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.platform.home.nexgen.GetAEDetailsUseCaseProviderGold
import com.rentatro.inc.lifeatwork.platform.home.nexgen.GetHealthSnapshotGoldUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.home.nexgen.GetPensionSummaryGoldUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.home.nexgen.healthEquity.HealthEquityGoldUseCaseProvider

class HomeInteractorGold constructor(private val homePresenter: HomePresenterGold) : IHomeIntractableGold {

    /**
     * Providers are created once per interactor and asked for a new use case on every request.
     */
    private val iHomeAEDetailsProvider: IHomeAEDetailsProviderGold = GetAEDetailsUseCaseProviderGold()
    private val iHomeHealthSnapshotProvider: IHomeHealthSnapshotGoldProvider =
        GetHealthSnapshotGoldUseCaseProvider()
    private val iHomePensionSummaryProvider: IHomePensionSummaryGoldProvider =
        GetPensionSummaryGoldUseCaseProvider()
    private val iHealthEquityProvider: IHealthEquityProvider =
        HealthEquityGoldUseCaseProvider()

    // The home requests are posted to the main thread with staggered delays
    override fun getAEDetailsService(cookiesModel: CookiesModel, url: String) {
        // A zero delay still holds the call back until the current main-thread message finishes,
        // rather than running it inline.
        Handler(Looper.getMainLooper()).postDelayed({
            iHomeAEDetailsProvider.getAEDetailsUseCaseGold(homePresenter)
                .getAEDetailsServiceGold(cookiesModel, url)
        }, 0)
    }

    override fun getHealthSnapshot(cookiesModel: CookiesModel, url: String) {
        // Runs two seconds after this method is called.
        Handler(Looper.getMainLooper()).postDelayed({
            iHomeHealthSnapshotProvider.getHealthSnapshotGoldUseCase(homePresenter)
                .getHealthSnapshotGold(cookiesModel, url)
        }, 2000)
    }

    override fun getPensionSummaryGold(cookiesModel: CookiesModel, url: String) {
        // Runs five seconds after this method is called, so three seconds after a snapshot request
        // made at the same moment.
        Handler(Looper.getMainLooper()).postDelayed({
            iHomePensionSummaryProvider.getPensionSummaryGoldUseCase(homePresenter)
                .getPensionSummaryGold(cookiesModel, url)
        }, 5000)
    }

}
