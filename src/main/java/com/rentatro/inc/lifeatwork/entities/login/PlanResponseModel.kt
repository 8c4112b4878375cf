/*
 * Parcels three lists of login-related models: plans, which may be null, and chat info and
 * branding, which are never null. Nullable plans are prefixed by a presence flag, and every list
 * is written as its size followed by each element's own fields, so createFromParcel must read
 * counts and elements in that same order.
 */
package com.rentatro.inc.lifeatwork.entities.login

import android.os.Parcel
import android.os.Parcelable

data class PlanResponseModel(
    var plans: ArrayList<PlansModel>? = null,
    var chatInfo: ArrayList<ChatInfoModel> = arrayListOf(),
    var branding: ArrayList<BrandingModel> = arrayListOf()
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanResponseModel> {
            override fun createFromParcel(parcel: Parcel): PlanResponseModel {
                // Flag 0 means plans was null; otherwise a count follows, e.g. flag 1, count 2,
                // then two PlansModel bodies.
                val plans = if (parcel.readInt() != 0) {
                    val planCount = parcel.readInt()
                    ArrayList<PlansModel>(planCount).apply {
                        repeat(planCount) { add(PlansModel.CREATOR.createFromParcel(parcel)) }
                    }
                } else null

                // No flag precedes chatInfo or branding because writeToParcel never writes null
                // for them; an empty list writes a count of 0 and reads back as an empty list.
                val chatInfoCount = parcel.readInt()
                val chatInfo = ArrayList<ChatInfoModel>(chatInfoCount).apply {
                    repeat(chatInfoCount) { add(ChatInfoModel.CREATOR.createFromParcel(parcel)) }
                }

                val brandingCount = parcel.readInt()
                val branding = ArrayList<BrandingModel>(brandingCount).apply {
                    repeat(brandingCount) { add(BrandingModel.CREATOR.createFromParcel(parcel)) }
                }
                return PlanResponseModel(plans, chatInfo, branding)
            }

            override fun newArray(size: Int): Array<PlanResponseModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (plans == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(plans!!.size)
            plans?.forEach { it.writeToParcel(out, flags) }
        }

        out.writeInt(chatInfo.size)
        chatInfo.forEach { it.writeToParcel(out, flags) }

        out.writeInt(branding.size)
        branding.forEach { it.writeToParcel(out, flags) }
    }
}
