/*
 * Gson mapping of the response body: cost entries become CostGridGold, while coverage entries
 * reuse CoverageInfo from the health package.
 */
package com.rentatro.inc.lifeatwork.entities.health.nexgen

import com.rentatro.inc.lifeatwork.entities.health.CoverageInfo
import com.google.gson.annotations.SerializedName

/**
 * Keys prefixed with "@" are metadata strings that default to empty; costGrid and coverageInfo
 * stay null rather than empty when absent, so readers must null-check them.
 */
data class Response(
    @SerializedName("@calcEngine")
    var calcEngine: String = "",
    @SerializedName("costGrid")
    val costGrid: ArrayList<CostGridGold>? = null,
    @SerializedName("coverageInfo")
    val coverageInfo: ArrayList<CoverageInfo>? = null,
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
