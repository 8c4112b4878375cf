/*
 * Pairs an optional card list with an optional StatusModel and parcels each behind a presence
 * flag. The payload of each is handed to that class's own writeToParcel and CREATOR.
 */
package com.rentatro.inc.lifeatwork.entities.home

import android.os.Parcel
import android.os.Parcelable
import com.rentatro.inc.lifeatwork.entities.login.StatusModel

data class PensionSummaryModel(
    val response: PensionCardListModel? = null,
    val status: StatusModel? = null
) : Parcelable {
    /**
     * No class name is written, so each nested read must use the same creator type that wrote it,
     * in the order response then status.
     */
    constructor(parcel: Parcel) : this(
        response = if (parcel.readInt() == 0) null else PensionCardListModel.CREATOR.createFromParcel(parcel),
        status = if (parcel.readInt() == 0) null else StatusModel.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // If both are null the ints are 0, 0; a present response with a null status gives 1, the
        // list's data, then 0.
        if (response == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            response.writeToParcel(out, flags)
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PensionSummaryModel> =
            object : Parcelable.Creator<PensionSummaryModel> {
                override fun createFromParcel(parcel: Parcel) = PensionSummaryModel(parcel)

                override fun newArray(size: Int) = arrayOfNulls<PensionSummaryModel>(size)
            }
    }
}
