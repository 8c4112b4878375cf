/*
 * Wraps the top-level summary response: a status string plus the data payload.
 */
package com.rentatro.inc.lifeatwork.entities.home.bw.accountsummary

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a missing "data" key leaves an empty BWDataModel.
 */
data class BWAccountSummaryMainResponseModel(
    @SerializedName("data")
    var data: BWDataModel? = BWDataModel(),

    @SerializedName("status")
    var status: String? = null,
)
