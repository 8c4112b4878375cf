/*
 * Wraps an optional list of card detail models and copies it to and from a Parcel as a presence
 * flag, a count, and then each card's own fields. Reading only works if
 * PensionCardDetailModel.CREATOR consumes exactly what that class's writeToParcel produced.
 */
package com.rentatro.inc.lifeatwork.entities.home

import android.os.Parcel
import android.os.Parcelable

data class PensionCardListModel(
    var dbCards: ArrayList<PensionCardDetailModel>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        dbCards = if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            ArrayList<PensionCardDetailModel>(size).apply {
                repeat(size) { add(PensionCardDetailModel.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // dbCards is a var, so it is copied to a local first; this lets Kotlin smart-cast it after
        // the null check and iterate one stable reference.
        val cards = dbCards
        if (cards == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(cards.size)
            for (model in cards) {
                model.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PensionCardListModel> =
            object : Parcelable.Creator<PensionCardListModel> {
                override fun createFromParcel(parcel: Parcel) = PensionCardListModel(parcel)

                override fun newArray(size: Int) = arrayOfNulls<PensionCardListModel>(size)
            }
    }
}
