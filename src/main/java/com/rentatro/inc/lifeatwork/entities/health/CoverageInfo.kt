package com.rentatro.inc.lifeatwork.entities.health

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * optionNr is the only non-null field without a default, so it must be supplied when constructing;
 * dependentInfo defaults to an empty list.
 */
data class CoverageInfo(

    @SerializedName("Cost") var cost: String? = null,
    var Date: String? = null,
    var EOIFlag: String? = null,
    @SerializedName("Option") var option: String? = null,
    @SerializedName("OptionLink") var optionLink: String? = null,
    @SerializedName("OptionNr") var optionNr: String,
    @SerializedName("Type") var type: String? = null,
    var Value: String? = null,
    var dependentInfo: ArrayList<DependentInfo>? = arrayListOf(),
    var isSelf: Boolean? = null
)
