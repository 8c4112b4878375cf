/*
 * Holds a numeric status code and message that Gson reads from same-named JSON fields.
 */
package com.rentatro.inc.lifeatwork.entities.home.nexgen

import com.google.gson.annotations.SerializedName

data class Status(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("message")
    var message: String = ""
)
