package com.rentatro.inc.lifeatwork.entities.home.pension.details

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * JSON keys are capitalised, as in @SerializedName; Gson may still set nulls.
 */
data class PensionStatusModel(
    @SerializedName("Active") var active: ArrayList<PensionActiveModel> = ArrayList(),
    @SerializedName("Retired") var retired: ArrayList<PensionRetiredModel> = ArrayList(),
    @SerializedName("PensionEstimate") var pensionEstimate: String? = "")
