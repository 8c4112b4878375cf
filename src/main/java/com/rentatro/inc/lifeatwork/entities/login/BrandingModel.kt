/*
 * Holds an id, item and value triple, with id taken from the JSON key "@id", and makes it
 * Parcelable by writing the three strings in a fixed order that the Parcel constructor reads back.
 */
package com.rentatro.inc.lifeatwork.entities.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BrandingModel(
    @SerializedName("@id") var id: String? = null,
    @SerializedName("item") var item: String? = null,
    @SerializedName("value") var value: String? = null
) : Parcelable {
    /**
     * Reads id, item, value in the order writeToParcel writes them; reordering either side swaps
     * fields silently.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun toString(): String {
        return "BrandingModel(id=$id, item=$item, value=$value)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(item)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandingModel> {
        override fun createFromParcel(parcel: Parcel): BrandingModel {
            return BrandingModel(parcel)
        }

        override fun newArray(size: Int): Array<BrandingModel?> {
            return arrayOfNulls(size)
        }
    }
}
