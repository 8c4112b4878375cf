package com.rentatro.inc.lifeatwork.entities.home.nexgen

import com.rentatro.inc.lifeatwork.entities.home.CurrentLifeEventModel
import com.google.gson.annotations.SerializedName

/**
 * DTO for the response payload carrying current life events.
 */
data class ResponseX(
    @SerializedName("@calcEngine")
    var calcEngine: String = "",

    @SerializedName("currentLifeEvent")
    var currentLifeEvent: List<CurrentLifeEventModel> = listOf(),

    @SerializedName("@folderprocess")
    var folderprocess: String = "",

    @SerializedName("@GlobalTables.Version")
    var globalTablesVersion: String = "",

    @SerializedName("@Helpers.Version")
    var helpersVersion: String = "",

    @SerializedName("@name")
    var name: String = "",

    @SerializedName("@Process.Time")
    var processTime: String = "",

    @SerializedName("@type")
    var type: String = "",

    @SerializedName("@version")
    var version: String = ""
)
