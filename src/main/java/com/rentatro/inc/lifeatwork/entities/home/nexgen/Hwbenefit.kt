/*
 * Maps one benefit entry from JSON into string fields that default to empty. The id property is
 * read from the key spelled @id, and index is kept as a string rather than parsed as a number.
 */
package com.rentatro.inc.lifeatwork.entities.home.nexgen

import com.google.gson.annotations.SerializedName

data class Hwbenefit(
    @SerializedName("benefitName")
    var benefitName: String = "",
    @SerializedName("coverageLevelName")
    var coverageLevelName: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("@id")
    var id: String = "",
    @SerializedName("index")
    var index: String = "",
    @SerializedName("optionName")
    var optionName: String = ""
)
