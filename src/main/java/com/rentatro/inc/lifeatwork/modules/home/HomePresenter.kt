/*
 * Receives the home use cases' results and turns them into calls on the home view. Most success
 * callbacks pass the model straight through. Pension summaries are checked and sorted, BW account
 * lists are sorted, and health equity data is flattened into one list of savings accounts before
 * the view sees it. Several error callbacks only hide the loading bar and drop the error, while BW
 * token and health equity errors reach the view as strings.
 */
package com.rentatro.inc.lifeatwork.modules.home

import com.rentatro.inc.lifeatwork.common.utils.sorting.SortBwAccountSummary
import com.rentatro.inc.lifeatwork.common.utils.sorting.SortPensionDetails
import com.rentatro.inc.lifeatwork.domain.home.IHomeAEDetailsProcessable
import com.rentatro.inc.lifeatwork.domain.home.IHomeAENoticeDetailsProcessable
import com.rentatro.inc.lifeatwork.domain.home.IHomeHealthSnapshotProcessable
import com.rentatro.inc.lifeatwork.domain.home.IHomePensionSummaryProcessable
import com.rentatro.inc.lifeatwork.domain.home.bw.accountsummary.IBWAccountSummaryProcessable
import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityProcessable
import com.rentatro.inc.lifeatwork.domain.login.bw.token.IBWTokenProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.home.AEDetailsModel
import com.rentatro.inc.lifeatwork.entities.home.AENoticeDetailsModel
import com.rentatro.inc.lifeatwork.entities.home.HealthSnapshotModel
import com.rentatro.inc.lifeatwork.entities.home.PensionSummaryModel
import com.rentatro.inc.lifeatwork.entities.home.bw.accountsummary.BWDataModel
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.HealthEquityModel
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.SavingsAccountInfoModel
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.SavingsAccountListModel
import com.rentatro.inc.lifeatwork.entities.login.bw.token.BWTokenResponseModel

import java.util.ArrayList
import java.util.Collections

class HomePresenter(private val homeInterface: IHomeViewable) : IHomeAEDetailsProcessable,
    IHomeAENoticeDetailsProcessable, IHomeHealthSnapshotProcessable, IHomePensionSummaryProcessable,
    IBWAccountSummaryProcessable,IBWTokenProcessable, IHealthEquityProcessable {


    override fun getAEDetails(response: AEDetailsModel) {
        homeInterface.getAEDetailsService(response)
    }

    /**
     * The error itself is not passed on; the view only has its loading bar hidden. The notice,
     * snapshot and pension errors below do the same.
     */
    override fun getAEDetailsError(error: LWError.ErrorResponse) {
        homeInterface.hideLoadingBar()
    }

    override fun getAENoticeDetails(response: AENoticeDetailsModel) {
        homeInterface.getAENoticeDetailsService(response)
    }

    override fun getAENoticeDetailsError(error: LWError.ErrorResponse) {
        homeInterface.hideLoadingBar()
    }

    override fun getHealthSnapshot(response: HealthSnapshotModel) {
        homeInterface.getHealthSnapshot(response)
    }

    override fun getHealthSnapshotError(error: LWError.ErrorResponse) {
        homeInterface.hideLoadingBar()
    }

    /**
     * There are three outcomes. A missing status, a missing code or any code other than "200"
     * sends the view to retry. A 200 with no response, no dbCards or an empty dbCards sends it to
     * the error state. Otherwise the cards go to the view. For example, code "500" gives a retry,
     * while "200" with an empty card list gives the error.
     */
    override fun getPensionSummary(pensionSummaryModel: PensionSummaryModel) {
        if (pensionSummaryModel.status == null || pensionSummaryModel.status?.code == null || !"200".equals(
                pensionSummaryModel.status?.code,
                ignoreCase = true
            )
        ) {
            homeInterface.handlePensionCardRetry()
        } else {
            if (pensionSummaryModel.response == null || pensionSummaryModel.response?.dbCards == null || pensionSummaryModel.response?.dbCards!!.isEmpty()) {
                homeInterface.handlePensionCardError()
            } else {
                // The list is sorted in place with SortPensionDetails, so the model's own dbCards
                // is reordered and that same list object is handed to the view.
                val responseList = pensionSummaryModel.response?.dbCards
                if (responseList != null) {
                    responseList.sortWith(SortPensionDetails())
                }
                homeInterface.handlePensionData(responseList)
            }
        }
    }

    override fun getPensionSummaryError(error: LWError.ErrorResponse) {
        homeInterface.hideLoadingBar()
    }
    
    override fun handelAccountSummary(bwDataModel: BWDataModel?) {

        // Its type allows only null, so the fallback below gives the view null whenever the model
        // or its account list is null.
        val list = null
        // Sorts the model's account list in place. Any exception from the sort is printed and
        // swallowed, so the view still gets the list, unsorted if the sort failed.
        try {
            Collections.sort(bwDataModel?.account, SortBwAccountSummary())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        homeInterface.handelAccountSummary(bwDataModel?.account ?: list)



    }

    override fun handelBwTokenData(bwTokenResponseModel: BWTokenResponseModel?) {
        homeInterface.handleBwTokenData(bwTokenResponseModel)
    }

    override fun handleBwTokenError(errorString: String) {
        homeInterface.handleBwTokenError(errorString)
    }

    /**
     * If savings info and both reimbursement lists are all null, the model's errorMessage goes to
     * the view as a failure, and nothing is sent when that message is null. Otherwise one list is
     * built and sent if it has entries; if it is empty, the view gets a failure with an empty
     * message. Any exception along the way also ends in an empty-message failure.
     */
    override fun handleHealthEquityModel(healthEquityModel: HealthEquityModel) {
        try {
            if (healthEquityModel.savingsAccountInfo == null && healthEquityModel.previousYearreimbursementAccountInfo == null && healthEquityModel.currentYearreimbursementAccountInfo == null) {
                healthEquityModel.errorMessage?.let { homeInterface.handleHealthEquityFailure(it) }
            } else {
                val accountListModel = SavingsAccountListModel()
                val savingsAccountInfoList: ArrayList<SavingsAccountInfoModel> = ArrayList<SavingsAccountInfoModel>()
                // The flattened list holds the savings account first, then the current-year
                // reimbursement entries, then the previous-year ones. For example, one savings
                // account, two current entries and no previous entries give a three-entry list.
                if (healthEquityModel.savingsAccountInfo != null) savingsAccountInfoList.add(
                    healthEquityModel.savingsAccountInfo!!
                )
                if (healthEquityModel.currentYearreimbursementAccountInfo != null && !healthEquityModel.currentYearreimbursementAccountInfo?.isEmpty()!!) {
                    if (healthEquityModel.currentYearreimbursementAccountInfo != null) {
                        for (accountInfo in healthEquityModel.currentYearreimbursementAccountInfo!!) {
                            // Each reimbursement entry is copied field by field into a new
                            // SavingsAccountInfoModel. Only these six fields carry over; any
                            // others keep the new model's defaults.
                            val savingsAccountInfo = SavingsAccountInfoModel()
                            savingsAccountInfo.accountId = accountInfo.accountId
                            savingsAccountInfo.type = accountInfo.type
                            savingsAccountInfo.planYear = accountInfo.planYear
                            savingsAccountInfo.description = accountInfo.description
                            savingsAccountInfo.availableBalance = accountInfo.availableBalance
                            savingsAccountInfo.accountBalance = accountInfo.accountBalance
                            savingsAccountInfoList.add(savingsAccountInfo)
                        }
                    }
                }
                if (healthEquityModel.previousYearreimbursementAccountInfo != null && !healthEquityModel.previousYearreimbursementAccountInfo?.isEmpty()!!) {
                    if (healthEquityModel.previousYearreimbursementAccountInfo != null) {
                        for (model in healthEquityModel.previousYearreimbursementAccountInfo!!) {
                            val savingsAccountInfo = SavingsAccountInfoModel()
                            savingsAccountInfo.accountId = model.accountId
                            savingsAccountInfo.type = model.type
                            savingsAccountInfo.planYear = model.planYear
                            savingsAccountInfo.description = model.description
                            savingsAccountInfo.accountBalance = model.accountBalance
                            savingsAccountInfo.availableBalance = model.availableBalance
                            savingsAccountInfoList.add(savingsAccountInfo)
                        }
                    }
                }
                accountListModel.savingsAccountInfoList = savingsAccountInfoList
                // The list is empty when savings info is null and both reimbursement lists are
                // null or empty, for example two empty lists.
                if (!accountListModel.savingsAccountInfoList.isEmpty()) {
                    homeInterface.handleHealthEquityModel(accountListModel)
                } else {
                    homeInterface.handleHealthEquityFailure("")
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            homeInterface.handleHealthEquityFailure("")
        }
    }

    override fun handleHealthEquityFailureError(error: LWError.ErrorResponse) {
        // The view receives the error's toString text.
        homeInterface.handleHealthEquityFailure(error.toString())
    }

    override fun handleHealthEquityFailure(errorString: String) {
        homeInterface.handleHealthEquityFailure(errorString)
    }



    /**
     * The loading bar is hidden before the timeout reaches the view.
     */
    override fun didReceiveSessionTimeOutError(message: String?) {
        homeInterface.hideLoadingBar()
        homeInterface.didReceiveSessionTimeOutError(message)
    }

    override fun didReceiveSessionToken(token: String?) {
        homeInterface.didReceiveSessionToken(token)
    }

    /**
     * The code is ignored; only the loading bar is hidden.
     */
    override fun didReceiveDomainReachableError(code: Int) {
        homeInterface.hideLoadingBar()
    }

    /**
     * A null data response shows up as an empty pension list through handlePensionData, not
     * through the pension error or retry path.
     */
    override fun handleNullDataResponse() {
        homeInterface.handlePensionData(ArrayList())
    }
}
