/*
 * Holds the list of plans under the JSON key plans.
 */
package com.rentatro.inc.lifeatwork.entities.login.nexgen

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * plans defaults to an empty list, so an instance built with no arguments yields an empty list,
 * not null.
 */
@SuppressLint("UnsafeOptInUsageError")
@Parcelize
data class Response(
    @SerializedName("plans")
    var plans: List<Plan> = listOf()
) : Parcelable
