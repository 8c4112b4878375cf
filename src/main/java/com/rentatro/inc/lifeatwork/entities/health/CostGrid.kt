/*
 * Holds three cost amounts as nullable strings. Gson reads each one from a JSON key with spaces,
 * such as "After Tax".
 */
package com.rentatro.inc.lifeatwork.entities.health

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CostGrid(
    @Expose
    @SerializedName("Before Tax")
    var beforeTax: String? = null,
    @Expose
    @SerializedName("Pay Per Period Cost")
    var payPerPeriodCost: String? = null,
    @Expose
    @SerializedName("After Tax")
    var afterTax: String? = null
)
