/*
 * Holds one life event record as Gson reads it from JSON. Each property is bound to its JSON key
 * by @SerializedName, so the Kotlin names can differ from the key names.
 */
package com.rentatro.inc.lifeatwork.entities.home.nexgen

import com.google.gson.annotations.SerializedName

data class CurrentLifeEvent(
    @SerializedName("correctionPeriod")
    var correctionPeriod : String = "",
    @SerializedName("cutOffDateStr")
    var cutOffDateStr : String = "",
    @SerializedName("cutOffDateStrLE")
    var cutOffDateStrLE : String = "",
    @SerializedName("description")
    var description : String = "",
    @SerializedName("displayStatus")
    var displayStatus : String = "",
    @SerializedName("elections")
    var elections : String = "",
    @SerializedName("enrollMethod")
    var enrollMethod : String = "",
    @SerializedName("eventDateStr")
    var eventDateStr : String = "",
    @SerializedName("eventDateStrFormat")
    var eventDateStrFormat : String = "",
    @SerializedName("eventId")
    var eventId : String = "",
    @SerializedName("eventName")
    var eventName : String = "",
    @SerializedName("eventPlans")
    var eventPlans : String = "",
    @SerializedName("existing")
    var existing : String = "",
    @SerializedName("@id")
    var id : String = "",
    @SerializedName("inputValues")
    var inputValues : String = "",
    @SerializedName("on_off")
    var onOff : String = "",
    @SerializedName("periodCode")
    var periodCode : String = "",
    @SerializedName("periodCorrection")
    var periodCorrection : String = "",
    @SerializedName("periodPreview")
    var periodPreview : Boolean = false,
    @SerializedName("priorityEventExists")
    var priorityEventExists : String = "",
    @SerializedName("priorityEventName")
    var priorityEventName : String = "",
    @SerializedName("priorityReviewOnly")
    var priorityReviewOnly : String = "",
    @SerializedName("reviewOnlyPeriod")
    var reviewOnlyPeriod : String = "",
    @SerializedName("status")
    var status : String = "",
    @SerializedName("statusCode")
    var statusCode : String = "",
)
