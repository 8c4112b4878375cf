package com.rentatro.inc.lifeatwork.entities.home.pension.nexgen

import com.google.gson.annotations.SerializedName

/**
 * One entry of response.dbLinks in the LWC pension details ("at-your-fingertips"); population
 * "all" marks a link shown to active members too.
 */
data class DbNexGenLinks(
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("population")
    var population: String? = null
)
