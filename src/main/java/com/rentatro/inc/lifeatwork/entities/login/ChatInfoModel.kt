/*
 * Holds an id, read from the JSON key "@id", and an account id from "lp-account-id", and makes
 * them Parcelable by writing both strings in a fixed order.
 */
package com.rentatro.inc.lifeatwork.entities.login

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatInfoModel(
    @SerializedName("@id") var id: String? = null,
    @SerializedName("lp-account-id") var lpAccountId: String? = null
) : Parcelable {
    /**
     * Reads id then lpAccountId, matching writeToParcel; a null written on one side comes back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun toString(): String {
        return "ChatInfoModel(id=$id, lpAccountId=$lpAccountId)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(lpAccountId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatInfoModel> {
        override fun createFromParcel(parcel: Parcel): ChatInfoModel {
            return ChatInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<ChatInfoModel?> {
            return arrayOfNulls(size)
        }
    }
}
