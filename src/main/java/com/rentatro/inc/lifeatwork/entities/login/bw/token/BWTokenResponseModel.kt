/*
 * Carries a token response parsed by Gson, mapping each JSON key to a same-named nullable property
 * that stays null when the key is absent.
 */
package com.rentatro.inc.lifeatwork.entities.login.bw.token

import com.google.gson.annotations.SerializedName

data class BWTokenResponseModel(
    @SerializedName("token")
    var token: String? = null,

    @SerializedName("link")
    var link: String? = null,

    @SerializedName("employerCode")
    var employerCode: String? = null,

    @SerializedName("errorMessage")
    var errorMessage: String? = null,

    @SerializedName("deviceID")
    var deviceID: String? = null
)
