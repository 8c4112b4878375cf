/*
 * Holds six nullable strings that Gson fills from matching JSON keys of the pension details
 * object; any key missing from the JSON leaves its field null.
 */
package com.rentatro.inc.lifeatwork.entities.home.pension.details

import com.google.gson.annotations.SerializedName

data class ApiPensionDetailsRowModel(
    @SerializedName("pensionverification")
    var pensionverification: String? = null,
    @SerializedName("directdeposit")
    var directdeposit: String? = null,
    @SerializedName("estimate")
    var estimate: String? = null,
    @SerializedName("taxwithholding")
    var taxwithholding: String? = null,
    @SerializedName("pensionprofile")
    var pensionprofile: String? = null,
    @SerializedName("myprofile")
    var myprofile: String? = null
)
