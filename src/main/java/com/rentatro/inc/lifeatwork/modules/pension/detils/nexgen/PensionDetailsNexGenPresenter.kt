/*
 * Turns the pension details JSON into a PensionDetailsModel and reports the result to
 * IPensionDetailsViewable. didReceivedPensionDetailsNexGen parses status and the response.dbLinks
 * array, splitting the links into retired and active lists plus a separate estimate. It then picks
 * success, error-code or empty handling. The other callbacks pass their values straight to the
 * view.
 */
package com.rentatro.inc.lifeatwork.modules.pension.detils.nexgen

import com.rentatro.inc.lifeatwork.domain.home.pension.details.nexgen.IPensionDetailsNexGenProcessable
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionActiveModel
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionDetailsModel
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionRetiredModel
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionStatusModel
import com.rentatro.inc.lifeatwork.entities.home.pension.nexgen.DbNexGenLinks
import com.rentatro.inc.lifeatwork.entities.login.StatusModel
import com.rentatro.inc.lifeatwork.modules.pension.detils.IPensionDetailsViewable
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser

class PensionDetailsNexGenPresenter(private val iPensionDetailsViewable : IPensionDetailsViewable):
    IPensionDetailsNexGenProcessable {

    /**
     * Any parse failure is caught and leaves the model partly filled, and the branch below depends
     * on how far parsing got. If json, response or dbLinks is missing, the exception comes before
     * status is set, so status stays null and the view gets hideProgress and
     * handleCardDetailsEmpty. With status parsed, code 0 means success and any other code goes to
     * onReceiveErrorCode.
     */
    override fun didReceivedPensionDetailsNexGen(json: String?) {
        val detailsModel = PensionDetailsModel()
        try {
            val jsonProductObject = JsonParser.parseString(json).asJsonObject
            val pensionDetailsRet = jsonProductObject["response"].asJsonObject
            val dbLinks = pensionDetailsRet["dbLinks"].asJsonArray

            detailsModel.status = Gson().fromJson(
                jsonProductObject.getAsJsonObject("status"),
                StatusModel::class.java
            )

            detailsModel.response = convertJsonIntoSortedPensionModel(dbLinks)
        }catch (e : Exception){
            System.out.print(e.message)
        }

        // Falls back to an empty string when the response part was not built, for example when
        // converting dbLinks threw after status was already read.
        val pensionEstimate = detailsModel.response?.pensionEstimate ?: ""

        if(detailsModel.status!=null && detailsModel.status?.code!=null && detailsModel.status?.code?.toInt() == 0){
            iPensionDetailsViewable.onReceivePensionDetailsResponse(detailsModel, pensionEstimate)
        }else{
            if(detailsModel.status!=null){
                iPensionDetailsViewable.onReceiveErrorCode(detailsModel.status!!)
            }else{
                iPensionDetailsViewable.hideProgress()
                iPensionDetailsViewable.handleCardDetailsEmpty()
            }
        }
    }

    /**
     * Keeps the array order: every non-estimate link goes to retired and only those with
     * population "all" also go to active, each list getting its own model object. For links A
     * (population all), B (other) and Pension Estimate with value 100, retired is [A, B], active
     * is [A] and pensionEstimate is 100. A second estimate entry would overwrite the first.
     */
    private fun convertJsonIntoSortedPensionModel(dbLinks : JsonArray) : PensionStatusModel {

        val pensionStatusModel = PensionStatusModel()

        for(pensionLink in dbLinks){
            val pensionnexgen = Gson().fromJson(pensionLink.toString(), DbNexGenLinks::class.java)

            val retired = PensionRetiredModel()
            val activeNew = PensionActiveModel()

            retired.message = pensionnexgen.message
            activeNew.message = pensionnexgen.message
            retired.value = pensionnexgen.value
            activeNew.value = pensionnexgen.value

            // The estimate entry is stored on its own and not listed
            if(pensionnexgen.message == "Pension Estimate"){
                pensionStatusModel.pensionEstimate = pensionnexgen.value
            }else{
                if(pensionnexgen.population == "all"){
                    pensionStatusModel.active.add(activeNew)
                }

                pensionStatusModel.retired.add(retired)
            }
        }

        return pensionStatusModel

    }

    /**
     * This and the remaining callbacks hand each outcome to the view unchanged.
     */
    override fun didReceivedPensionDetailsNexGenCodeError(errorResponse: LWError.ErrorResponse) {
        iPensionDetailsViewable.onErrorResponse(errorResponse)
    }

    override fun didReceiveDomainReachableError(code : Int) {
        iPensionDetailsViewable.didReceiveDomainReachableError(code)
    }

    override fun didReceiveSessionTokenNexGen(cookiesModel: CookiesModel) {
        iPensionDetailsViewable.didReceiveSessionTokenNexGen(cookiesModel)
    }

    override fun didReceiveSessionToken(token: String?) {
        iPensionDetailsViewable.didReceiveSessionToken(token)
    }

    override fun didReceiveSessionTimeOutError(message: String?) {
        iPensionDetailsViewable.didReceiveSessionTimeOutError(message)
    }
}
