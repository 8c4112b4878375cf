/*
 * Parcels a status code and message, both nullable strings, written and read in the same order:
 * code, then message.
 */
package com.rentatro.inc.lifeatwork.entities.login

import android.os.Parcel
import android.os.Parcelable

data class StatusModel constructor(
    val code: String? = null,
    val message: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StatusModel> {
            // Argument order matters: the first readString is the code because writeToParcel
            // writes code first.
            override fun createFromParcel(parcel: Parcel) = StatusModel(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<StatusModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(code)
        out.writeString(message)
    }
}
