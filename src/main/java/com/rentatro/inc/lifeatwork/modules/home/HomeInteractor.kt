/*
 * Forwards each home data request to a use case taken from a provider, and hands every use case
 * the same presenter, so results and errors come back through the presenter instead of being
 * returned here. The providers are created once with the interactor, but a use case is asked from
 * its provider again on every call. Every method returns Unit, so the view learns the outcome only
 * through the presenter's callbacks.
 */
package com.rentatro.inc.lifeatwork.modules.home

import com.rentatro.inc.lifeatwork.domain.home.IHomeAEDetailsProvider
import com.rentatro.inc.lifeatwork.domain.home.IHomeAENoticeDetailsProvider
import com.rentatro.inc.lifeatwork.domain.home.IHomeHealthSnapshotProvider
import com.rentatro.inc.lifeatwork.domain.home.IHomePensionSummaryProvider
import com.rentatro.inc.lifeatwork.domain.home.bw.accountsummary.IBWAccountSummaryProvider
import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityProvider
import com.rentatro.inc.lifeatwork.domain.login.bw.token.IBWTokenProvider
import com.rentatro.inc.lifeatwork.platform.home.GetAEDetailsUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.home.GetAENoticeDetailsUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.home.GetHealthSnapshotUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.home.GetPensionSummaryUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.home.bw.accountsummary.GetBWAccountSummaryUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.home.healthEquity.HealthEquityUseCaseProvider
import com.rentatro.inc.lifeatwork.platform.login.bw.token.GetBWTokenUseCaseProvider

import org.json.JSONObject

class HomeInteractor(private val homePresenter: HomePresenter) : IHomeIntractable {
    private val iHomeAEDetailsProvider: IHomeAEDetailsProvider = GetAEDetailsUseCaseProvider()
    private val iHomeAENoticeDetailsProvider: IHomeAENoticeDetailsProvider =
        GetAENoticeDetailsUseCaseProvider()
    private val iHomeHealthSnapshotProvider: IHomeHealthSnapshotProvider =
        GetHealthSnapshotUseCaseProvider()
    private val iHomePensionSummaryProvider: IHomePensionSummaryProvider =
        GetPensionSummaryUseCaseProvider()

    private val ibwAccountSummaryProvider: IBWAccountSummaryProvider =
        GetBWAccountSummaryUseCaseProvider()

    /**
     * This is the only provider declared nullable. If it, or the use case it returns, is null,
     * getBwToken returns without doing anything and the presenter hears nothing.
     */
    private val iBwTokeProvider : IBWTokenProvider? = GetBWTokenUseCaseProvider()

    private val iHealthEquityProvider : IHealthEquityProvider = HealthEquityUseCaseProvider()



    /**
     * Cookie, url and body pass to the use case unchanged. The notice details call below follows
     * the same pattern with its own provider.
     */
    override fun getAEDetailsService(cookie: String, url: String, body: JSONObject) {
        iHomeAEDetailsProvider.getAEDetailsUseCase(homePresenter)
            .getAEDetailsService(cookie, url, body)
    }

    override fun getAENoticeDetailsService(cookie: String, url: String, body: JSONObject) {
        iHomeAENoticeDetailsProvider.getAENoticeDetailsUseCase(homePresenter)
            .getAENoticeDetailsService(cookie, url, body)
    }

    /**
     * Takes a device ID and a token instead of a cookie. All four values go on in the order url,
     * deviceID, token, requestBody.
     */
    override fun getBWAccountSummary(url: String, deviceID: String, token: String, requestBody: JSONObject ) {
        ibwAccountSummaryProvider.getBWAccountSummaryUseCase(homePresenter)
            .getBWAccountSummaryData(url, deviceID, token, requestBody)
    }

    /**
     * The session string goes to the use case as its second argument, after the url.
     */
    override fun getBwToken(url: String, session: String) {
        iBwTokeProvider?.provideBWTokenUseCase(homePresenter)?.getBWTokenData(url,session)
    }

    /**
     * Health equity, the health snapshot and the pension summary carry no request body, only a
     * cookie and a url.
     */
    override fun getHealthEquityData(cookie: String, url: String) {
        iHealthEquityProvider.provideHealthEquityUseCase(homePresenter).getHealthEquityData(cookie, url)

    }

    override fun getHealthSnapshot(cookie: String, url: String) {
        iHomeHealthSnapshotProvider.getHealthSnapshotUseCase(homePresenter)
            .getHealthSnapshot(cookie, url)
    }

    override fun getPensionSummary(cookie: String, url: String) {
        iHomePensionSummaryProvider.getPensionSummaryUseCase(homePresenter)
            .getPensionSummary(cookie, url)
    }
}
