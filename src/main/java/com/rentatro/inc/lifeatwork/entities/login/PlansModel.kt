/*
 * Holds one plan group and copies it through a Parcel: a type, an optional list of plan details,
 * an icon name that Gson maps from the JSON key fa-icon, and an as-of date. Strings are written
 * directly, while the nullable detail list uses a presence flag and a count before its elements.
 */
package com.rentatro.inc.lifeatwork.entities.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlansModel(
    val planType: String? = null,
    val plan: ArrayList<PlanDetailsModel>? = null,
    @SerializedName("fa-icon")
    var faIcon: String? = null,
    val asofnowDate: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlansModel> {
            override fun createFromParcel(parcel: Parcel): PlansModel {
                val planType = parcel.readString()
                // takeIf consumes the flag int before testing it, so the count is read only when
                // the flag is nonzero; a null plan writes just the 0 flag and reads back as null.
                val plan = parcel.takeIf { it.readInt() != 0 }?.let {
                    val planCount = parcel.readInt()
                    ArrayList<PlanDetailsModel>(planCount).apply { repeat(planCount) { add(
                        PlanDetailsModel.CREATOR.createFromParcel(parcel)
                    ) }
                    } }
                val faIcon =  parcel.readString()
                val asofnowDate =  parcel.readString()
                return PlansModel(planType,plan,faIcon,asofnowDate)
            }

            override fun newArray(size: Int): Array<PlansModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(planType)
        if (plan == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(plan.size)
            plan.forEach { it.writeToParcel(out, flags) }
        }
        out.writeString(faIcon)
        out.writeString(asofnowDate)
    }
}
