/*
 * Holds one period of a life event, with its effective and expiry dates kept as unparsed strings.
 */
package com.rentatro.inc.lifeatwork.entities.lifeevents.nexgen

import com.google.gson.annotations.SerializedName

data class Period(
    @SerializedName("effectiveDate")
    var effectiveDate: String = "",

    @SerializedName("expiryDate")
    var expiryDate: String = "",

    @SerializedName("@id")
    var id: String = "",

    @SerializedName("periodId")
    var periodId: String = ""
)
