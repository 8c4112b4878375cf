/*
 * Carries one nullable string that round-trips through an Android Parcel; CREATOR builds instances
 * with the Parcel constructor, which reads back what writeToParcel wrote.
 */
package com.rentatro.inc.lifeatwork.entities.forgotpin

import android.os.Parcel
import android.os.Parcelable

data class ForgotPinProfileModel(
        var value: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString()) {
    }

    /**
     * Writes exactly one string; ForgotPinFactorModel embeds this after its own fields, so the
     * reads must match.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForgotPinProfileModel> {
            override fun createFromParcel(parcel: Parcel): ForgotPinProfileModel {
                return ForgotPinProfileModel(parcel)
            }

            override fun newArray(size: Int): Array<ForgotPinProfileModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
