/*
 * Carries an optional plan response and an optional status through an Android Parcel. Each is
 * written as an int presence flag, followed by the nested model's own fields when the flag is 1.
 */
package com.rentatro.inc.lifeatwork.entities.login

import android.os.Parcel
import android.os.Parcelable

data class PlanInfoModel(
    val response: PlanResponseModel? = null,
    val status: StatusModel? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanInfoModel> {
            // Reads must mirror writeToParcel's order exactly: the response flag and body first,
            // then the status flag and body; a flag of 0 yields null.
            override fun createFromParcel(parcel: Parcel) = PlanInfoModel(
                parcel.takeIf { it.readInt() != 0 }?.let { PlanResponseModel.CREATOR.createFromParcel(it) },
                parcel.takeIf { it.readInt() != 0 }?.let { StatusModel.CREATOR.createFromParcel(it) }
            )
            override fun newArray(size: Int): Array<PlanInfoModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (response == null) out.writeInt(0)
        else {
            out.writeInt(1)
            response.writeToParcel(out, flags)
        }

        if (status == null) out.writeInt(0)
        else {
            out.writeInt(1)
            status.writeToParcel(out, flags)
        }
    }
}
