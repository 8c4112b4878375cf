package com.rentatro.inc.lifeatwork.entities.forgotpin

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representation of factor model
 * @param id unique identifier of the factor
 * @param displayName name of the factor
 * @param profile having profile data
 */
data class ForgotPinFactorModel(
        var id: String? = null,
        var displayName: String? = null,
        var profile: ForgotPinProfileModel? = null
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. Reordering either side misaligns
     * every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            // a leading 0 marks a missing profile
            if (parcel.readInt() == 0) null else ForgotPinProfileModel.CREATOR.createFromParcel(parcel)
    ) {
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(displayName)
        // Copied to a local so the mutable property can be smart-cast after the null check.
        val profile = profile
        if (profile == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Written inline with no length prefix. The reader relies on the profile reading back
            // exactly what it wrote.
            profile.writeToParcel(parcel, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForgotPinFactorModel> {
            override fun createFromParcel(parcel: Parcel): ForgotPinFactorModel {
                return ForgotPinFactorModel(parcel)
            }

            override fun newArray(size: Int): Array<ForgotPinFactorModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
