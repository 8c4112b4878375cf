/*
 * Maps one cost entry, keyed by "@id", from JSON through Gson names; absent keys keep their zero
 * or empty defaults.
 */
package com.rentatro.inc.lifeatwork.entities.health.nexgen

import com.google.gson.annotations.SerializedName

data class CostGridGold(
    @SerializedName("AfterTax")
    var afterTax: Double = 0.0,
    @SerializedName("BeforeTax")
    var beforeTax: Double = 0.0,
    @SerializedName("@id")
    var id: String = "",
    @SerializedName("PerPayPeriodCost")
    var perPayPeriodCost: Double = 0.0
)
