/*
 * Gson-mapped topic entry, made parcelable through kotlinx.parcelize, where the JSON key "@id"
 * feeds id.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * categoryKey, id and topic default to empty strings, while category and name stay null when
 * absent.
 */
@Parcelize
data class Topic(

	@field:SerializedName("categoryKey")
	var categoryKey: String = "",

	@field:SerializedName("@id")
	var id: String = "",

	@field:SerializedName("topic")
	var topic: String = "",

	@field:SerializedName("category")
	var category: String? = null,

	@field:SerializedName("name")
	var name: String? = null

) : Parcelable
