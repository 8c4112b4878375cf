/*
 * Describes one plan with name, number, balance and account details, and makes it Parcelable.
 * writeToParcel writes two strings, an int flag with the balance when present, then five strings;
 * the Parcel constructor reads the same sequence, so any field added or moved must change both
 * sides together.
 */
package com.rentatro.inc.lifeatwork.entities.login

import android.os.Parcel
import android.os.Parcelable

data class PlanDetailsModel(
    val planName: String? = null,
    val planNumber: String? = null,
    val balance: Double? = null,
    var planType: String? = null,
    var balanceFormat: String? = null,
    var accountId: String? = null,
    var accountFlag: String? = null,
    var planYear: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun toString(): String {
        return "PlanDetailsModel(planName=$planName, planNumber=$planNumber, balance=$balance, planType=$planType, balanceFormat=$balanceFormat, accountId=$accountId, accountFlag=$accountFlag, planYear=$planYear)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planName)
        parcel.writeString(planNumber)
        // A Double can't be written as null, so the flag tells the reader whether a value follows.
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(balance)
        }
        parcel.writeString(planType)
        parcel.writeString(balanceFormat)
        parcel.writeString(accountId)
        parcel.writeString(accountFlag)
        parcel.writeString(planYear)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanDetailsModel> {
        override fun createFromParcel(parcel: Parcel): PlanDetailsModel {
            return PlanDetailsModel(parcel)
        }

        override fun newArray(size: Int): Array<PlanDetailsModel?> {
            return arrayOfNulls(size)
        }
    }
}
