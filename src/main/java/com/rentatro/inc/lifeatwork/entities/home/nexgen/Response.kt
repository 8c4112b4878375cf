package com.rentatro.inc.lifeatwork.entities.home.nexgen

import com.google.gson.annotations.SerializedName

/**
 * DTO for the response payload carrying health and welfare benefits.
 */
data class Response(
    @SerializedName("@calcEngine")
    var calcEngine: String = "",

    @SerializedName("@folderprocess")
    var folderprocess: String = "",

    @SerializedName("@GlobalTables.Version")
    var globalTablesVersion: String = "",

    @SerializedName("@Helpers.Version")
    var helpersVersion: String = "",

    @SerializedName("hwbenefits")
    var hwbenefits: List<Hwbenefit> = listOf(),

    @SerializedName("@name")
    var name: String = "",

    @SerializedName("@Process.Time")
    var processTime: String = "",

    @SerializedName("@type")
    var type: String = "",

    @SerializedName("@version")
    var version: String = ""
)
