/*
 * Gson-mapped code and message pair with the same fields and defaults as Status.
 */
package com.rentatro.inc.lifeatwork.entities.home.nexgen

import com.google.gson.annotations.SerializedName

data class StatusX(
    @SerializedName("code")
    var code: Int = 0,
    @SerializedName("message")
    var message: String = ""
)
