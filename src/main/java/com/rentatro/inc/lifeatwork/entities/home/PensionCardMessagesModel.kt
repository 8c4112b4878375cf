/*
 * Holds a message string, a value string and an optional sequence number, parcelled as two strings
 * followed by a flag-prefixed int.
 */
package com.rentatro.inc.lifeatwork.entities.home

import android.os.Parcel
import android.os.Parcelable

data class PensionCardMessagesModel(
    val message: String? = null,
    var value: String? = null,
    val seq: Int? = null
) : Parcelable {
    /**
     * The order here must mirror writeToParcel: message, value, then the seq flag and value.
     * PensionCardDetailModel reads these fields inline from its own parcel, so any change shifts
     * everything read after them.
     */
    constructor(parcel: Parcel) : this(
        message = parcel.readString(),
        value = parcel.readString(),
        seq = if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
        out.writeString(value)
        // A seq of 3 writes 1 then 3, while null writes 0 alone.
        if (seq == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(seq)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PensionCardMessagesModel> =
            object : Parcelable.Creator<PensionCardMessagesModel> {
                override fun createFromParcel(parcel: Parcel) = PensionCardMessagesModel(parcel)

                override fun newArray(size: Int) = arrayOfNulls<PensionCardMessagesModel>(size)
            }
    }
}
