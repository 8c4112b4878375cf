/*
 * Describes one plan group with its as-of date, icon name, id and type, and holds a list of PlanX
 * entries. It is Parcelable, so it can travel in a Bundle or Intent.
 */
package com.rentatro.inc.lifeatwork.entities.login.nexgen

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@SuppressLint("UnsafeOptInUsageError")
@Parcelize
data class Plan(
    @SerializedName("asofnowDate")
    var asofnowDate: String = "",
    @SerializedName("fa-icon")
    var faIcon: String = "",
    @SerializedName("@id")
    var id: String = "",
    @SerializedName("plan")
    var plan: List<PlanX> = listOf(),
    @SerializedName("planType")
    var planType: String = ""
) : Parcelable
