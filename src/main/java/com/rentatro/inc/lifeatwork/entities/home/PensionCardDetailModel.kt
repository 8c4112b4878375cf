/*
 * Holds a card number, a type, plan name, balance and subtitle strings and a list of message
 * models, and copies them to and from an Android Parcel. The Parcel constructor must read fields
 * in the same order that writeToParcel writes them. Each nested message is written and read by
 * PensionCardMessagesModel's own writeToParcel and CREATOR.
 */
package com.rentatro.inc.lifeatwork.entities.home

import android.os.Parcel
import android.os.Parcelable

data class PensionCardDetailModel(
    val cardNo: Int? = null,
    val type: String? = null,
    var planName: String? = null,
    var planBal: String? = null,
    var planSubTitle: String? = null,
    val messages: List<PensionCardMessagesModel>? = null
) : Parcelable {
    /**
     * Kotlin evaluates these named arguments top to bottom, so moving one line here shifts every
     * later read.
     */
    constructor(parcel: Parcel) : this(
        cardNo = if (parcel.readInt() == 0) null else parcel.readInt(),
        type = parcel.readString(),
        planName = parcel.readString(),
        planBal = parcel.readString(),
        planSubTitle = parcel.readString(),
        messages = if (parcel.readInt() == 0) null else {
            // Two messages arrive as flag 1, size 2, then each message's fields; an empty list
            // arrives as 1, 0 and is rebuilt as an empty list, not null.
            val size = parcel.readInt()
            ArrayList<PensionCardMessagesModel>(size).apply {
                repeat(size) { add(PensionCardMessagesModel.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A cardNo of 5 writes the ints 1 then 5, while null writes only 0.
        if (cardNo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cardNo)
        }
        out.writeString(type)
        out.writeString(planName)
        out.writeString(planBal)
        out.writeString(planSubTitle)
        if (messages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(messages.size)
            for (model in messages) {
                model.writeToParcel(out, flags)
            }
        }
    }

    /**
     * Returning 0 declares that the contents hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PensionCardDetailModel> =
            object : Parcelable.Creator<PensionCardDetailModel> {
                override fun createFromParcel(parcel: Parcel) = PensionCardDetailModel(parcel)

                override fun newArray(size: Int) = arrayOfNulls<PensionCardDetailModel>(size)
            }
    }
}
