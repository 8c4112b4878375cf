/*
 * Describes one dependent as nullable values that Gson fills from JSON. Four name and gender
 * fields accept either of two key spellings, so both payload shapes map into this type.
 */
package com.rentatro.inc.lifeatwork.entities.health

import com.google.gson.annotations.SerializedName

data class DependentInfo(
    val age: String? = null,
    val dateofBirthStrFormat: String? = null,
    val description: String? = null,
    val descriptionTypeArray: Any? = null,

    @SerializedName(value = "firstName", alternate = ["nameFirst"])
    val firstName: String? = null,

    @SerializedName(value = "gender", alternate = ["genderCode"])
    val gender: String? = null,

    @SerializedName(value = "lastName", alternate = ["nameLast"])
    val lastName: String? = null,

    @SerializedName(value = "midInitial", alternate = ["nameMiddle"])
    val midInitial: String? = null,

    val typeNum: String? = null
    )
