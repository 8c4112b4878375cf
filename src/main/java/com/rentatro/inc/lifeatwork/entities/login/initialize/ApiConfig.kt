package com.rentatro.inc.lifeatwork.entities.login.initialize

import com.google.gson.annotations.SerializedName

/**
 * Holds API configuration information
 * @property idView Configuration view ID
 * @property liveData Live data configuration
 * @property oldEndpoint Legacy endpoint URL
 * @property tables Table references
 */
data class ApiConfig(
    @SerializedName("@id")
    var id: String = "",
    @SerializedName("idView")
    var idView: String = "",
    @SerializedName("liveData")
    var liveData: String = "",
    @SerializedName("oldEndpoint")
    var oldEndpoint: String = "",
    @SerializedName("tables")
    var tables: String = ""
)
