/*
 * Gson-mapped pair of a numeric code and a message, parcelable for passing between Android
 * components.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Status(

	@field:SerializedName("code")
	var code: Int = 0,

	@field:SerializedName("message")
	var message: String = ""
) : Parcelable
