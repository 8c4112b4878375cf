/*
 * Holds one previous-year reimbursement account record deserialized by Gson, with every value kept
 * as a nullable String under the JSON key in its SerializedName annotation. The class is
 * Parcelable, so the record can travel through a Parcel: writeToParcel writes all fourteen
 * properties in declaration order, and the CREATOR companion reads them back positionally into the
 * constructor. Adding, removing or reordering a property therefore needs the same change in both
 * writeToParcel and createFromParcel.
 */
package com.rentatro.inc.lifeatwork.entities.home.healthEquity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so any JSON key that is absent leaves its property null, and
 * the class can also be built with no arguments.
 */
data class PreviousYearReimbursementAccountInfoModel(
    @SerializedName("accountBalance")
    var accountBalance: String? = null,

    @SerializedName("accountId")
    var accountId: String? = null,

    @SerializedName("availableBalance")
    var availableBalance: String? = null,

    @SerializedName("carryOverbalance")
    var carryOverbalance: String? = null,

    @SerializedName("description")
    var description: String? = null,

    @SerializedName("electionAmount")
    var electionAmount: String? = null,

    @SerializedName("planYear")
    var planYear: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("ytdClaims")
    var ytdClaims: String? = null,

    @SerializedName("ytdClaimsAllowed")
    var ytdClaimsAllowed: String? = null,

    @SerializedName("ytdClaimsDenied")
    var ytdClaimsDenied: String? = null,

    @SerializedName("ytdClaimsPaid")
    var ytdClaimsPaid: String? = null,

    @SerializedName("ytdClaimsWaitingPayment")
    var ytdClaimsWaitingPayment: String? = null
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so null properties round-trip as
        // null; this write order must match the constructor's parameter order.
        parcel.writeString(accountBalance)
        parcel.writeString(accountId)
        parcel.writeString(availableBalance)
        parcel.writeString(carryOverbalance)
        parcel.writeString(description)
        parcel.writeString(electionAmount)
        parcel.writeString(planYear)
        parcel.writeString(status)
        parcel.writeString(type)
        parcel.writeString(ytdClaims)
        parcel.writeString(ytdClaimsAllowed)
        parcel.writeString(ytdClaimsDenied)
        parcel.writeString(ytdClaimsPaid)
        parcel.writeString(ytdClaimsWaitingPayment)
    }

    override fun describeContents(): Int {
        // Zero because no file descriptors are written into the Parcel.
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable readers
     * look up.
     */
    companion object CREATOR : Parcelable.Creator<PreviousYearReimbursementAccountInfoModel> {
        override fun createFromParcel(parcel: Parcel): PreviousYearReimbursementAccountInfoModel {
            // Fields are read in the same order writeToParcel writes them
            return PreviousYearReimbursementAccountInfoModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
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

        override fun newArray(size: Int): Array<PreviousYearReimbursementAccountInfoModel?> {
            // The array starts with all slots null for the caller to fill.
            return arrayOfNulls(size)
        }
    }
}
