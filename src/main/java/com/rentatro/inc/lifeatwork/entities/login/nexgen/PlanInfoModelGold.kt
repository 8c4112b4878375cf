/*
 * Pairs an optional PlanResponseModel with a Status, read from the JSON keys response and status.
 */
package com.rentatro.inc.lifeatwork.entities.login.nexgen

import android.annotation.SuppressLint
import android.os.Parcelable

import com.rentatro.inc.lifeatwork.entities.login.PlanResponseModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * response stays null when absent, while status starts as a Status() built from its no-arg
 * constructor.
 */
@SuppressLint("UnsafeOptInUsageError")
@Parcelize
data class PlanInfoModelGold(
    @SerializedName("response")
    var response: PlanResponseModel? = null,
    @SerializedName("status")
    var status: Status = Status()
) : Parcelable
