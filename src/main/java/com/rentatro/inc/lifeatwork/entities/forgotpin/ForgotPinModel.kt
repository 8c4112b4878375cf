package com.rentatro.inc.lifeatwork.entities.forgotpin

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representation of ForgotPin model
 * @param status status of the api response.
 * @param txtid unique identifier of a transaction.
 * @param message message of a response.
 * @param idtoken token id
 * @param pinfactors list of ForgotPinFactor
 * @param errorCode error code
 * @param errorDesc error desc
 */
data class ForgotPinModel(
        var status: String? = null,
        val txtid: String? = null,
        val message: String? = null,
        val idtoken: String? = null,
        val pinfactors: List<ForgotPinFactorModel>? = null,
        val errorCode: Int? = null,
        val errorDesc: String? = null,
        var displayMsg: String? = null

) : Parcelable {
    /**
     * Field order must mirror writeToParcel exactly. The nullable list and Int are each preceded
     * by a 0/1 presence flag.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // a leading 0 marks a missing value, otherwise the value follows
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { ForgotPinFactorModel.CREATOR.createFromParcel(parcel) },
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(txtid)
        parcel.writeString(message)
        parcel.writeString(idtoken)
        // The layout is flag, count, then each factor. Two factors write 1, 2, factor, factor.
        // Null writes just 0, and an empty list writes 1, 0.
        if (pinfactors == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pinfactors.size)
            for (factor in pinfactors) {
                factor.writeToParcel(parcel, flags)
            }
        }
        // A flag is needed because writeInt cannot carry null. A lone 0 means no error code.
        if (errorCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(errorCode)
        }
        parcel.writeString(errorDesc)
        parcel.writeString(displayMsg)
    }



    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ForgotPinModel> {
            override fun createFromParcel(parcel: Parcel): ForgotPinModel {
                return ForgotPinModel(parcel)
            }

            override fun newArray(size: Int): Array<ForgotPinModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
