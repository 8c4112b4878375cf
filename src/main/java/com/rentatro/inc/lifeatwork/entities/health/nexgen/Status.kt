/*
 * Numeric code and message reported alongside the response; defaults are zero and empty.
 */
package com.rentatro.inc.lifeatwork.entities.health.nexgen

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("message")
    var message: String = ""
)
