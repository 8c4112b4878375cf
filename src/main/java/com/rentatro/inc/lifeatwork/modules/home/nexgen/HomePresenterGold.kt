/*
 * Turns home-screen service responses into the models the view expects and hands them to the
 * IHomeViewable given at construction, which is the only state the presenter keeps. Each result
 * callback converts one response. Health snapshot benefits become coverage rows with a normalized
 * status. AE details become their first current life event. Pension cards become card details plus
 * a row-keyed header map. Health-equity accounts become one flat savings list. Pension and
 * health-equity handling also choose between the view's success, error and retry calls from status
 * codes and empty data, while the session token and timeout callbacks pass straight through.
 */
package com.rentatro.inc.lifeatwork.modules.home.nexgen

import com.rentatro.inc.lifeatwork.domain.home.IHomeAENoticeDetailsProcessable
import com.rentatro.inc.lifeatwork.domain.home.healthEquity.IHealthEquityProcessable
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomeAEDetailsProcessableGold
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomeHealthSnapshotGoldProcessable
import com.rentatro.inc.lifeatwork.domain.home.nexgen.IHomePensionSummaryGoldProcessable
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.home.AENoticeDetailsModel
import com.rentatro.inc.lifeatwork.entities.home.HealthCoveragesModel
import com.rentatro.inc.lifeatwork.entities.home.HealthSnapshotCoveragesModel
import com.rentatro.inc.lifeatwork.entities.home.HealthSnapshotModel
import com.rentatro.inc.lifeatwork.entities.home.PensionCardDetailModel
import com.rentatro.inc.lifeatwork.entities.home.PensionCardMessagesModel
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.CurrentYearReimbursementAccountInfoModel
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.HealthEquityModel
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.PreviousYearReimbursementAccountInfoModel
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.SavingsAccountInfoModel
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.SavingsAccountListModel
import com.rentatro.inc.lifeatwork.entities.home.nexgen.AEDetailsModelResponseGold
import com.rentatro.inc.lifeatwork.entities.home.nexgen.HealthSnapshotModelGold
import com.rentatro.inc.lifeatwork.entities.home.nexgen.pension.NexGenDbCards
import com.rentatro.inc.lifeatwork.entities.home.nexgen.pension.NexGenMessages
import com.rentatro.inc.lifeatwork.entities.home.nexgen.pension.NexGenPensionMainResponse
import com.rentatro.inc.lifeatwork.entities.login.StatusModel
import com.rentatro.inc.lifeatwork.modules.home.IHomeViewable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class HomePresenterGold(private var homeInterface: IHomeViewable) : IHomeAEDetailsProcessableGold,
    IHomeAENoticeDetailsProcessable, IHomeHealthSnapshotGoldProcessable,IHomePensionSummaryGoldProcessable,IHealthEquityProcessable{

    /**
     * Session callbacks for timeout, token and NexGen cookies go to the view unchanged.
     */
    override fun didReceiveSessionTimeOutError(error: String?) = homeInterface.didReceiveSessionTimeOutError(error)

    override fun didReceiveSessionToken(token: String?) =homeInterface.didReceiveSessionToken(token)

    override fun didReceiveSessionTokenNexGen(cookiesModel: CookiesModel) =homeInterface.didReceiveSessionTokenNexGen(cookiesModel)

    override fun didReceiveDomainReachableError(code: Int) {

    }

    /**
     * Flattens response.response.hwbenefits into coverage rows and pairs them with a status;
     * response.response and response.status must both be non-null or the !! throws.
     */
    override fun getHealthSnapshotGold(response: HealthSnapshotModelGold) {
        val healthSnapshotCoveragesModelList : ArrayList<HealthSnapshotCoveragesModel> = ArrayList()
        if(response.response!!.hwbenefits.isNotEmpty()){
            for(item in response.response!!.hwbenefits){
                // The first field of each coverage row is always an empty string; only the benefit
                // and option names come from the service.
                healthSnapshotCoveragesModelList.add(HealthSnapshotCoveragesModel("",item!!.benefitName,item!!.optionName))
            }
        }

        val healthCoveragesModel = HealthCoveragesModel(healthSnapshotCoveragesModelList)

        // Any non-negative code becomes the string "200", so codes 0 and 5 both read as "200" to
        // the view, while a negative code such as -3 is kept as "-3".
        val status = StatusModel(
            if (response.status!!.code >= 0) "200" else response.status!!.code.toString(),
            response.status!!.message)

        val healthSnapshotModel = HealthSnapshotModel(healthCoveragesModel, status)

        homeInterface.getHealthSnapshot(healthSnapshotModel)
    }

    override fun getHealthSnapshotGoldError(error: LWError.ErrorResponse) {

    }

    /**
     * Only a non-negative status code reaches the view; for a negative code no view method is
     * called.
     */
    override fun getAEDetailsGold(response: AEDetailsModelResponseGold) {
            when (response.status.code) {
                in 0..Int.MAX_VALUE -> {
                    if (response != null) {
                        // Only the first current life event is passed on; an empty list sends null
                        // instead.
                        if (response.response.currentLifeEvent.isNotEmpty()) {
                            homeInterface.getAEDetailsServiceGold(response.response.currentLifeEvent[0])
                        } else {
                            homeInterface.getAEDetailsServiceGold(null)
                        }

                    }
                }
            }
    }
    override fun getAEDetailsError(error: LWError.ErrorResponse) {

    }

    override fun getAENoticeDetails(response: AENoticeDetailsModel) {
        homeInterface.getAENoticeDetailsService(response)
    }

    override fun getAENoticeDetailsError(error: LWError.ErrorResponse) {

    }
    /**
     * The status code must be exactly the string "0"; any other value, including null, asks the
     * view to retry rather than report a card error.
     */
    override fun getPensionSummaryGold(nexGenPensionMainResponse: NexGenPensionMainResponse) {
        if(nexGenPensionMainResponse.status?.code.equals("0")){
            val allData = nexGenPensionMainResponse.response?.dbCards
            // A null or empty card list is treated as a card error, not a retry, and ends the
            // method here.
            if (allData == null || allData.isEmpty()){
                homeInterface.handlePensionCardError()
                return
            }

            // Card "10" carries the home header messages; the other cards are pension cards
            val rteData = allData.filter { it.cardNo == "10" }
            val data = allData.filter { it.cardNo != "10" }
            val cardList = getPensionDetailsData(data)
            val mHomeHeaderMap  = hashMapOf<String,List<NexGenMessages>>()
            // mBottomText is overwritten by each header card, so with several cards numbered "10"
            // the last one's bottom text wins.
            var mBottomText: String? = ""
            var mCheckIfMessageIsOn = false
            for (item in rteData){
                mBottomText = item.home_bottom_text
                val lifeEvents = item.messages
                val gson = Gson()
                // Round-trips homeHeadersArray through Gson JSON to get a typed
                // List<NexGenMessages>; a null array serializes to "null", which leaves
                // headersList empty.
                val homeHeadersDetails = gson.toJson(item.homeHeadersArray)
                var headersList: List<NexGenMessages> = mutableListOf()
                if (homeHeadersDetails.isNotEmpty() && homeHeadersDetails != "null"){
                    headersList = gson.fromJson(homeHeadersDetails,object : TypeToken<List<NexGenMessages>>() {}.type)
                    // Headers are ordered by seq as an integer, so "2" comes before "10".
                    headersList = headersList.sortedBy { it.seq?.toInt() }
                }

                // Key "0" always holds the header lines and is replaced by each header card in
                // turn.
                mHomeHeaderMap["0"] = headersList
                if (lifeEvents.isNotEmpty()){
                    // The max is taken over numeric row values, so "10" beats "9"; the result only
                    // bounds the row loop below.
                    val maxRow = lifeEvents.maxBy { it.row?.toIntOrNull() ?: -1 }.row
                    // If the largest row isn't numeric, the row bound falls back to an estimate
                    // from the message count.
                    val numRows = getRowNumber(maxRow, lifeEvents.count())
                    // A negative maximum such as "-1" gives numRows -1, so no row groups are
                    // added.
                    if (numRows >= 0) {
                        var count = 0
                        // Rows 0 to numRows are scanned inclusively, but count only rises for rows
                        // that have messages, so keys stay consecutive: messages in rows 0 and 3
                        // are stored under "1" and "2".
                        for (row in 0..numRows) {
                            var filteredMessages = lifeEvents.filter{it.row == row.toString()}
                            if (filteredMessages.isNotEmpty()){
                                count++
                                filteredMessages = filteredMessages.sortedBy { it.seq }
                                // Only seq "20" messages decide mCheckIfMessageIsOn; one that is
                                // neither empty nor "n/a" sets it, and once true it stays true for
                                // all later rows and cards. The break leaves only this inner loop.
                                val messagesWith20Seq = filteredMessages.filter { it.seq == "20" }
                                for (item1 in messagesWith20Seq){
                                    if (item1.message != "" && item1.message != "n/a"){
                                        mCheckIfMessageIsOn = true
                                        break
                                    }
                                }
                                mHomeHeaderMap[count.toString()] = filteredMessages
                            }
                        }
                    }
                }
            }
            // The view gets the card list, the header map (key "0" for header lines, "1" upward
            // for message rows), the bottom text and the flag in one call.
            homeInterface.handleNexGenPensionData(cardList,mHomeHeaderMap,mBottomText,mCheckIfMessageIsOn)

        }else{
            homeInterface.handlePensionCardRetry()
        }
    }

    override fun getPensionSummaryGoldError(error: LWError.ErrorResponse) {

    }

    /**
     * Maps each non-header card to a PensionCardDetailModel in input order. Any exception inside,
     * such as a null list or a seq that isn't a number, yields an empty list instead of a partial
     * one.
     */
    private fun getPensionDetailsData(data : List<NexGenDbCards>?):ArrayList<PensionCardDetailModel>{
        try {
            val mCardList = ArrayList<PensionCardDetailModel>()

            var card : NexGenDbCards
            var cardNo : Int

            var planID : String?
            var planName : String?
            var amount : String?
            var text : String?
            var mMessagesList: ArrayList<PensionCardMessagesModel>


            var message : String?
            var messageValue : String?
            var messageSeq : String?
            if(data!!.size > 0) {
                for (item in data) {
                    card = item
                    // The card's own number is replaced by a fixed value from getCardNumber.
                    cardNo = getCardNumber(card.cardNo)
                    planID = card.planID
                    planName = card.planName
                    amount = card.amount
                    text = card.text
                    val messagesList : List<NexGenMessages> = card.messages
                    mMessagesList = ArrayList()
                    var data : NexGenMessages
                    for (itemDetails in messagesList){
                        data = itemDetails
                        message = data.message
                        messageValue = data.value
                        messageSeq = data.seq
                        // seq is converted to Int here; a null seq stays null.
                        mMessagesList.add(PensionCardMessagesModel(message , messageValue,messageSeq?.toInt()))
                    }
                    val pensionDetailsData = PensionCardDetailModel(
                        cardNo = cardNo ,
                        type = planID ,
                        planName = planName ,
                        planBal = amount ,
                        planSubTitle = text ,
                        messages = mMessagesList )

                    mCardList.add(pensionDetailsData)
                }
                // Returns a fresh copy of the built list.
                return mCardList.toArrayList()
            }else{
                return  ArrayList()
            }
        }catch (e : Exception){
            return  ArrayList()
        }
    }


    /**
     * Maps "30", "40" and "50" to 80, 90 and 100; every other value, including null, gives 60.
     */
    private fun getCardNumber(cardNumber: String?) : Int{
        return when(cardNumber){
            "30" -> {
                80
            }
            "40" -> {
                90
            }
            "50" -> {
                100
            }
            else -> {
                60
            }
        }
    }

    /**
     * Returns maxRow as an Int when it parses. Otherwise it falls back to eventCount / 3 + 1 with
     * integer division, so 7 messages with no numeric row give 3 and 0 messages give 1.
     */
    private fun getRowNumber(maxRow: String?,eventCount:Int): Int {
        return  try {
            maxRow?.toIntOrNull() ?: (eventCount / 3 + 1)
        } catch (e:Exception){
            0
        }
    }


    /**
     * Copies any list into a new ArrayList.
     */
    private  fun <T> List<T>.toArrayList(): ArrayList<T> {
        return ArrayList(this)
    }

    /**
     * Merges the savings account and both reimbursement lists into one list of
     * SavingsAccountInfoModel for the view, or reports a failure.
     */
    override fun handleHealthEquityModel(healthEquityModel: HealthEquityModel) {
        try {
            val mSavingsAccountInfo: SavingsAccountInfoModel? = healthEquityModel!!.savingsAccountInfo
            val mPreviousYearreimbursementAccountInfoList: List<PreviousYearReimbursementAccountInfoModel>? = healthEquityModel!!.previousYearreimbursementAccountInfo
            val mCurrentYearreimbursementAccountInfoList: List<CurrentYearReimbursementAccountInfoModel>? = healthEquityModel!!.currentYearreimbursementAccountInfo


            // When all three parts are null, a failure is sent only if errorMessage is set; with
            // no message the view hears nothing.
            if (mSavingsAccountInfo == null
                && mPreviousYearreimbursementAccountInfoList == null
                && mCurrentYearreimbursementAccountInfoList == null
            ) {
                if(healthEquityModel!!.errorMessage != null){
                    val errorMsg: String? = healthEquityModel!!.errorMessage
                    homeInterface.handleHealthEquityFailure(errorMsg!!)
                }
            } else {
                val savingsAccountListModel = SavingsAccountListModel()
                val mList: ArrayList<SavingsAccountInfoModel> = ArrayList<SavingsAccountInfoModel>()
                // The list order is fixed: savings account first, then current-year entries, then
                // previous-year entries. With no savings account, two current entries and one
                // previous entry give current1, current2, previous1.
                if (mSavingsAccountInfo != null) {
                    mList.add(mSavingsAccountInfo)
                }
                if (mCurrentYearreimbursementAccountInfoList != null) {
                    if (mCurrentYearreimbursementAccountInfoList!!.isNotEmpty()) {
                        for (accountInfo in mCurrentYearreimbursementAccountInfoList) {
                            // Each reimbursement entry is copied field by field into a new
                            // SavingsAccountInfoModel; only accountId, type, planYear, description
                            // and the two balances carry over.
                            val curNewSavingsAccount = SavingsAccountInfoModel()
                            curNewSavingsAccount.accountId = accountInfo!!.accountId
                            curNewSavingsAccount.type = accountInfo!!.type
                            curNewSavingsAccount.planYear = accountInfo!!.planYear
                            curNewSavingsAccount.description = accountInfo!!.description
                            curNewSavingsAccount.availableBalance = accountInfo!!.availableBalance
                            curNewSavingsAccount.accountBalance = accountInfo!!.accountBalance
                            mList.add(curNewSavingsAccount)
                        }
                    }
                }
                if (mPreviousYearreimbursementAccountInfoList != null) {
                    if (mPreviousYearreimbursementAccountInfoList!!.isNotEmpty()) {
                        for (accountInfo in mPreviousYearreimbursementAccountInfoList) {
                            val newSavingsAccount1 = SavingsAccountInfoModel()
                            newSavingsAccount1.accountId = accountInfo!!.accountId
                            newSavingsAccount1.type = accountInfo!!.type
                            newSavingsAccount1.planYear = accountInfo!!.planYear
                            newSavingsAccount1.description = accountInfo!!.description
                            newSavingsAccount1.accountBalance = accountInfo!!.accountBalance
                            newSavingsAccount1.availableBalance = accountInfo!!.availableBalance
                            mList.add(newSavingsAccount1)
                        }
                    }
                }
                savingsAccountListModel.savingsAccountInfoList = mList
                // If the parts are present but all empty, for example two empty lists and no
                // savings account, the result is a failure with an empty message.
                if (savingsAccountListModel.savingsAccountInfoList.isNotEmpty()){
                    homeInterface.handleHealthEquityModel(savingsAccountListModel)
                }else{
                    homeInterface.handleHealthEquityFailure("")
                }
            }
        } catch (e: Exception) {
            // Any exception while merging, such as a null entry in either list, becomes a failure
            // with an empty message.
            e.printStackTrace()
            homeInterface.handleHealthEquityFailure("")
        }
    }

    override fun handleHealthEquityFailure(errorString: String) =homeInterface.handleHealthEquityFailure(errorString)

    /**
     * Service-level errors reach the view as the error's toString text, through the same failure
     * call as a plain message.
     */
    override fun handleHealthEquityFailureError(error: LWError.ErrorResponse) = homeInterface.handleHealthEquityFailure(error.toString())


}
