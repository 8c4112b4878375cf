/*
 * Carries a token string, read from the JSON key "token", and an optional StatusModel across
 * parcel boundaries. writeToParcel writes the token, an int flag, then the status fields inline;
 * the Parcel constructor, reached through CREATOR, reads them back in that order.
 */
package com.rentatro.inc.lifeatwork.entities.evdedex

import android.os.Parcel
import android.os.Parcelable
import com.rentatro.inc.lifeatwork.entities.login.StatusModel
import com.google.gson.annotations.SerializedName

data class EvdeDexJwtModel(
    @SerializedName("token")
    val jwtToken : String? ="",
    val status: StatusModel? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
        , if (parcel.readInt() == 0) null else StatusModel.CREATOR.createFromParcel(parcel)  ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(jwtToken)
        // Presence flag precedes the nested status
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            status.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EvdeDexJwtModel> {
        override fun createFromParcel(parcel: Parcel): EvdeDexJwtModel {
            return EvdeDexJwtModel(parcel)
        }

        override fun newArray(size: Int): Array<EvdeDexJwtModel?> {
            return arrayOfNulls(size)
        }
    }
}
