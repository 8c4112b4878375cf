/*
 * Holds one savings account's details as nullable strings that Gson fills from the keys named in
 * each SerializedName, and lets the object travel through an Android Parcel. writeToParcel writes
 * the ten fields in declaration order, and the nested Creator reads them back in that same order
 * into the constructor. The two lists must therefore stay aligned. The companion exposes a Creator
 * instance as CREATOR, which is the field the platform looks up when rebuilding the object.
 */
package com.rentatro.inc.lifeatwork.entities.home.healthEquity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SavingsAccountInfoModel (

    @SerializedName("accountId")
    var accountId: String? = null,
    @SerializedName("availableBalance")
    var availableBalance: String? = null,
    @SerializedName("accountBalance")
    var accountBalance: String? = null,
    @SerializedName("contributions")
    var contributions: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("distributions")
    var distributions: String? = null,
    @SerializedName("investments")
    var investments: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("planYear")
    var planYear: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * writeString accepts null, so a missing field comes back as null after the round trip. Any
     * new field must be added here and in createFromParcel at the same position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountId)
        out.writeString(availableBalance)
        out.writeString(accountBalance)
        out.writeString(contributions)
        out.writeString(description)
        out.writeString(distributions)
        out.writeString(investments)
        out.writeString(status)
        out.writeString(type)
        out.writeString(planYear)
    }
    class Creator : Parcelable.Creator<SavingsAccountInfoModel> {
        /**
         * The arguments are positional: the first readString fills accountId and the tenth fills
         * planYear, matching the write order above.
         */
        override fun createFromParcel(parcel: Parcel): SavingsAccountInfoModel {
            return SavingsAccountInfoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()

            )
        }

        override fun newArray(size: Int): Array<SavingsAccountInfoModel?> {
            return arrayOfNulls<SavingsAccountInfoModel>(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is how the Parcelable machinery
         * finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SavingsAccountInfoModel> = Creator()
    }
}
