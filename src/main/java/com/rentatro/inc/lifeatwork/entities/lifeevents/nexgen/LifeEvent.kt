/*
 * Holds one life event that Gson parses from JSON. Every field is a raw string except the period
 * list, and the key "@id" maps to id.
 */
package com.rentatro.inc.lifeatwork.entities.lifeevents.nexgen

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and unset fields stay empty rather
 * than null.
 */
data class LifeEvent(
    @SerializedName("correctionPeriod")
    var correctionPeriod: String = "",

    @SerializedName("cutOffDateStrLE")
    var cutOffDateStrLE: String = "",

    @SerializedName("description")
    var description: String = "",

    @SerializedName("@id")
    var id: String = "",

    @SerializedName("identifier")
    var identifier: String = "",

    @SerializedName("name")
    var name: String = "",

    @SerializedName("period")
    var period: List<Period> = listOf(),

    @SerializedName("periodPreview")
    var periodPreview: String = "",

    @SerializedName("reviewOnlyPeriod")
    var reviewOnlyPeriod: String = "",

    @SerializedName("status")
    var status: String = ""
)
