/*
 * Holds one current-year reimbursement account as Gson reads it from the JSON keys named in the
 * annotations, keeping every value as a nullable String, and passes it between Android components
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must stay in step. Properties are
 * written in declaration order and read back by position into the constructor, so adding or
 * reordering a property means changing both methods together.
 */
package com.rentatro.inc.lifeatwork.entities.home.healthEquity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CurrentYearReimbursementAccountInfoModel(

	@field:SerializedName("accountBalance")
	var accountBalance: String? = null,

	@field:SerializedName("accountId")
	var accountId: String? = null,

	@field:SerializedName("availableBalance")
	var availableBalance: String? = null,

	@field:SerializedName("carryOverbalance")
	var carryOverbalance: String? = null,

	@field:SerializedName("description")
	var description: String? = null,

	@field:SerializedName("electionAmount")
	var electionAmount: String? = null,

	@field:SerializedName("planYear")
	var planYear: String? = null,

	@field:SerializedName("status")
	var status: String? = null,

	@field:SerializedName("type")
	var type: String? = null,

	@field:SerializedName("ytdClaims")
	var ytdClaims: String? = null,

	@field:SerializedName("ytdClaimsAllowed")
	var ytdClaimsAllowed: String? = null,

	@field:SerializedName("ytdClaimsDenied")
	var ytdClaimsDenied: String? = null,

	@field:SerializedName("ytdClaimsPaid")
	var ytdClaimsPaid: String? = null,

	@field:SerializedName("ytdClaimsWaitingPayment")
	var ytdClaimsWaitingPayment: String? = null
):Parcelable{
	override fun describeContents() = 0

	/**
	 * Writes all fourteen properties in constructor order. Parcel.writeString accepts null, so
	 * values missing from the JSON come back as null after the round trip.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out) {
			writeString(accountBalance)
			writeString(accountId)
			writeString(availableBalance)
			writeString(carryOverbalance)
			writeString(description)
			writeString(electionAmount)
			writeString(planYear)
			writeString(status)
			writeString(type)
			writeString(ytdClaims)
			writeString(ytdClaimsAllowed)
			writeString(ytdClaimsDenied)
			writeString(ytdClaimsPaid)
			writeString(ytdClaimsWaitingPayment)
		}
	}

	companion object CREATOR : Parcelable.Creator<CurrentYearReimbursementAccountInfoModel> {
		override fun createFromParcel(parcel: Parcel): CurrentYearReimbursementAccountInfoModel {
			// Each readString call takes the next string from the parcel, so only argument
			// position maps it to a property. The first read becomes accountBalance and the
			// fourteenth becomes ytdClaimsWaitingPayment.
			return CurrentYearReimbursementAccountInfoModel(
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

		/**
		 * Returns a null-filled array that the framework fills when it unparcels arrays of this
		 * model.
		 */
		override fun newArray(size: Int): Array<CurrentYearReimbursementAccountInfoModel?> {
			return arrayOfNulls(size)
		}
	}
}
