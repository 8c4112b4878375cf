package com.rentatro.inc.lifeatwork.entities.login.initialize

import com.google.gson.annotations.SerializedName

/**
 * Contains the main response data from initialize API
 * @property apiConfig List of API configurations
 * @property calcEngine Calculation engine version
 * @property folderprocess Process folder information
 * @property type Response type
 * @property globalTablesVersion Version of global tables
 * @property helpersVersion Version of helpers
 * @property name Instance name
 * @property processTime Process timestamp
 * @property version Response version
 */
data class Response(
    @SerializedName("apiConfig")
    var apiConfig: List<ApiConfig> = listOf(),
    @SerializedName("@calcEngine")
    var calcEngine: String = "",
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
