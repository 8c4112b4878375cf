/*
 * Models one document category parsed by Gson, with id taken from the "@id" key.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category(
    @SerializedName("category")
    var category: String = "",
    @SerializedName("@id")
    var id: String = "",
    @SerializedName("key")
    var key: String = "",
    @SerializedName("planId")
    var planId: String? = null,
    @SerializedName("name")
    var name: String? = null
) : Parcelable
