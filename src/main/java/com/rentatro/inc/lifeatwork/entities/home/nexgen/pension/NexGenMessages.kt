/*
 * Carries one message row of a card as seven nullable strings, mapped by Gson from the keys in
 * @SerializedName, and parcels them by hand. writeToParcel writes the seven fields in declaration
 * order, and CREATOR reads them back in that same order. NexGenDbCards writes and reads each
 * element of its messages list through these two methods.
 */
package com.rentatro.inc.lifeatwork.entities.home.nexgen.pension

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NexGenMessages(@SerializedName("@id")
                          var id: String? = null,
                          @SerializedName("cardNo")
                          var cardNo: String? = null,
                          @SerializedName("planID")
                          var planID: String? = null,
                          @SerializedName("row")
                          var row: String? = null,
                          @SerializedName("message")
                          var message: String? = null,
                          @SerializedName("value")
                          var value: String? = null,
                          @SerializedName("seq")
                          var seq: String? = null
) : Parcelable {

    /**
     * No length or tag precedes the strings, so the reader depends only on their position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cardNo)
        parcel.writeString(planID)
        parcel.writeString(row)
        parcel.writeString(message)
        parcel.writeString(value)
        parcel.writeString(seq)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NexGenMessages> {
        override fun createFromParcel(parcel: Parcel): NexGenMessages {


             // Kotlin evaluates arguments left to right, so the seven reads fill id, cardNo,
             // planID, row, message, value and seq in the order they were written.
             return NexGenMessages(
                 parcel.readString(),
                 parcel.readString(),
                 parcel.readString(),
                 parcel.readString(),
                 parcel.readString(),
                 parcel.readString(),
                 parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NexGenMessages?> {
            return arrayOfNulls(size)
        }
    }
}
