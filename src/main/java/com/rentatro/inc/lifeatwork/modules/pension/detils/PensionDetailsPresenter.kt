/*
 * Turns pension details results into calls on the IPensionDetailsViewable. Error and session
 * callbacks pass straight through. The raw details reply is parsed with Gson into a
 * PensionDetailsModel, whose status code picks between the success, error and empty-card paths,
 * and its pensionDetails object is flattened into ordered option lists for retired and active
 * members. Card lists are filtered by card number before the view is told whether to show tabs and
 * which cards to draw.
 */
package com.rentatro.inc.lifeatwork.modules.pension.detils

import com.rentatro.inc.lifeatwork.domain.home.pension.IPensionDetailsProcessable
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.home.PensionCardDetailModel
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionActiveModel
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionDetailsModel
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionRetiredModel
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionStatusModel
import com.rentatro.inc.lifeatwork.entities.login.StatusModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class PensionDetailsPresenter(private val iPensionDetailsViewable: IPensionDetailsViewable) :
    IPensionDetailsProcessable {


    override fun didReceiveDomainReachableError(code: Int) {
        iPensionDetailsViewable.didReceiveDomainReachableError(code)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        iPensionDetailsViewable.didReceiveSessionTimeOutError(message)
    }

    override fun didReceiveSessionToken(token: String?) {
        iPensionDetailsViewable.didReceiveSessionToken(token)
    }

    /**
     * Parses the raw response; a reply that can't be parsed leaves status null and ends in the
     * empty-card path.
     */
    override fun didReceivedPensionDetails(results: String) {
        // estimateAmount stays "" if parsing fails before the estimate is read.
        val pensionDetailModel = PensionDetailsModel()
        var estimateAmount = ""
        try {
            val jsonObject = JsonParser.parseString(results).asJsonObject
            // The status is read first, so a reply without pension details still passes on its
            // code.
            pensionDetailModel.status = Gson().fromJson(
                jsonObject.getAsJsonObject("status"),
                StatusModel::class.java
            )
            val pensionDetails =
                jsonObject.get("response").asJsonObject
                    .get("pensionDetails")

            // A missing or non-object pensionDetails throws here and is caught below, leaving the
            // status already read.
            val js = (pensionDetails as JsonObject).asJsonObject
            // toString gives JSON text, so a string estimate keeps its quotes and an absent key
            // yields "null".
            estimateAmount = js?.get("estimate").toString()
            pensionDetailModel.response = convertJsonIntoSortedPensionModel(js)
        } catch (e: Exception) {
            print(e.message)
        }
        // Code "200" sends the model and estimate on, and any other parsed status goes to
        // onReceiveErrorCode. No status means the reply could not be read, so the progress is
        // hidden and the empty state is shown.
        if (pensionDetailModel.status?.code == "200") {
            iPensionDetailsViewable.onReceivePensionDetailsResponse(
                pensionDetailModel,
                estimateAmount
            )
        } else if (pensionDetailModel.status != null) {
            pensionDetailModel.status?.let {
                iPensionDetailsViewable.onReceiveErrorCode(
                    it
                )
            }
        } else {
            iPensionDetailsViewable.hideProgress()
            iPensionDetailsViewable.handleCardDetailsEmpty()
        }
    }

    override fun didReceivedPensionDetailsCodeError(error: LWError.ErrorResponse) {
        iPensionDetailsViewable.onErrorResponse(error)
    }

    /**
     * Keeps only cards whose cardNo is above 50. For example, cards 12, 51 and 60 leave two cards,
     * so tabs are shown; one card hides them, and none shows the empty state. Each entry and its
     * cardNo must be non-null.
     */
    override fun handlePensionData(pensionCardDetailModelList: List<PensionCardDetailModel?>) {
        val filteredList = ArrayList<PensionCardDetailModel>()
        for (i in pensionCardDetailModelList) {
            if (i!!.cardNo!! > 50) {
                filteredList.add(i)
            }
        }
        if (!filteredList.isEmpty()) {
            if (filteredList.size > 1)
                iPensionDetailsViewable.handleTabLayoutVisibility(true)
            else
                iPensionDetailsViewable.handleTabLayoutVisibility(false)
            if (filteredList != null && !filteredList.isEmpty()) {
                iPensionDetailsViewable.handleCardDetailsData(filteredList)
            } else {
                iPensionDetailsViewable.handleCardDetailsEmpty()
            }
        } else {
            iPensionDetailsViewable.handleCardDetailsEmpty()
        }

    }

    /**
     * Builds the retired list in a fixed order (tax withholding, direct deposit, benefit
     * verification, pension profile, personal info) and the active list with pension profile then
     * personal info. An entry is added only when its key holds a non-blank value; for example,
     * only directdeposit and myprofile set gives retired [Direct Deposit, Personal Info] and
     * active [Personal Info]. These messages are the titles the retired adapter matches for icons.
     */
    private fun convertJsonIntoSortedPensionModel(jsonObject: JsonObject?): PensionStatusModel {
        val pensionModel = PensionStatusModel()
        var pensionRetired = PensionRetiredModel()
        val value = getValue("taxwithholding", jsonObject)
        var retiredModel = PensionRetiredModel()
        retiredModel.message = "View/Change My Tax Withholding"
        retiredModel.value = value
        if (value.isNotEmpty()) {
            pensionModel.retired.add(retiredModel)
        }
        val directDeposit = getValue("directdeposit", jsonObject)
        retiredModel = PensionRetiredModel()
        retiredModel.message = "View/Change My Direct Deposit"
        retiredModel.value = directDeposit
        if (directDeposit.isNotEmpty()) {
            pensionModel.retired.add(retiredModel)
        }
        val pensionBenefitVerification = getValue("pensionverification", jsonObject)
        retiredModel = PensionRetiredModel()
        retiredModel.message = "Pension Benefit Verification"
        retiredModel.value = pensionBenefitVerification
        if (pensionBenefitVerification.isNotEmpty()) {
            pensionModel.retired.add(retiredModel)
        }
        val pensionProfile = getValue("pensionprofile", jsonObject)
        pensionRetired = PensionRetiredModel()
        retiredModel = PensionRetiredModel()
        retiredModel.message = "View My Pension Profile"
        retiredModel.value = pensionProfile
        if (pensionProfile.isNotEmpty()) {
            pensionModel.retired.add(retiredModel)
        }
        val pensionActiveModel = PensionActiveModel()
        pensionActiveModel.message = "View My Pension Profile"
        pensionActiveModel.value = pensionProfile
        if (pensionProfile.isNotEmpty()) {
            pensionModel.active.add(pensionActiveModel)
        }
        val myProfile = getValue("myprofile", jsonObject)
        retiredModel = PensionRetiredModel()
        retiredModel.message = "View My Personal Info"
        retiredModel.value = myProfile
        if (myProfile.isNotEmpty()) {
            pensionModel.retired.add(retiredModel)
        }
        val activeModel = PensionActiveModel()
        activeModel.message = "View My Personal Info"
        activeModel.value = myProfile
        if (myProfile.isNotEmpty()) {
            pensionModel.active.add(activeModel)
        }
        return pensionModel
    }

    // Returns the value stored under the key, or "" when it is missing, null or blank.
    private fun getValue(key: String, jsonObject: JsonObject?): String {
        var value: String
        // JSON null prints as "null", so it is screened out before asString. A value that isn't a
        // single primitive makes asString throw, which is caught in didReceivedPensionDetails.
        return if (jsonObject != null && jsonObject.has(key) && jsonObject[key].toString() != "null") {
            value = jsonObject[key].asString
            if (value.isNotEmpty() && !value.isBlank() && value != "null" && value != "") {
                value
            } else ""
        } else ""
    }
}
