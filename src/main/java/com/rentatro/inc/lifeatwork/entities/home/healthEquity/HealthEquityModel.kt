/*
 * Wraps a savings account model, an error message and lists of previous-year and current-year
 * reimbursement accounts as Gson reads them. Only savingsAccountInfo crosses a Parcel.
 * errorMessage and both lists are declared in the class body, so after unparcelling they hold
 * their initial values: null and empty lists.
 */
package com.rentatro.inc.lifeatwork.entities.home.healthEquity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HealthEquityModel(

	@field:SerializedName("savingsAccountInfo")
	var savingsAccountInfo: SavingsAccountInfoModel? = SavingsAccountInfoModel()

):Parcelable {

	@field:SerializedName("errorMessage")
	var errorMessage: String? = null

	@field:SerializedName("previousYearreimbursementAccountInfo")
	var previousYearreimbursementAccountInfo: ArrayList<PreviousYearReimbursementAccountInfoModel> = arrayListOf()

	@field:SerializedName("currentYearreimbursementAccountInfo")
	var currentYearreimbursementAccountInfo: ArrayList<CurrentYearReimbursementAccountInfoModel> = arrayListOf()

	// Only savingsAccountInfo is parcelled, preceded by a presence flag.
	override fun writeToParcel(out: Parcel, flags: Int) {
		// Copying the property into a local lets the null check smart-cast it, since a var
		// property could change between the check and its use.
		val savingsAccountInfo = this.savingsAccountInfo
		if (savingsAccountInfo == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			savingsAccountInfo.writeToParcel(out, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<HealthEquityModel> {
		/**
		 * Reads the presence flag first. A flag of 0 passes null, replacing the default instance.
		 * Any other value reads the nested model from the current parcel position.
		 */
		override fun createFromParcel(parcel: Parcel): HealthEquityModel {
			return HealthEquityModel(
				if (parcel.readInt() == 0) null
				else SavingsAccountInfoModel.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<HealthEquityModel?> {
			return arrayOfNulls(size)
		}
	}
}
