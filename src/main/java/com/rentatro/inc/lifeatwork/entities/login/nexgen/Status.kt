/*
 * Carries a numeric status code and a message, and @Parcelize lets instances pass through Android
 * bundles and intents.
 */
package com.rentatro.inc.lifeatwork.entities.login.nexgen

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Status(
    @field:SerializedName("code") var code: Int = 0,
    @field:SerializedName("message") var message: String = ""
) : Parcelable
