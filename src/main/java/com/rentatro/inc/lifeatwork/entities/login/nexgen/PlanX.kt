/*
 * Describes one plan entry, with a numeric balance next to a preformatted balance string, plus its
 * id, name, number and type.
 */
package com.rentatro.inc.lifeatwork.entities.login.nexgen

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("UnsafeOptInUsageError")
@Parcelize
data class PlanX(
    @SerializedName("balance")
    var balance: Float = 0f,
    @SerializedName("balanceFormat")
    var balanceFormat: String = "",
    @SerializedName("@id")
    var id: String = "",
    @SerializedName("planName")
    var planName: String = "",
    @SerializedName("planNumber")
    var planNumber: String = "",
    @SerializedName("planType")
    var planType: String = ""
) : Parcelable
