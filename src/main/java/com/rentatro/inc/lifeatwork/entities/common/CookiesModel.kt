/*
 * Holds four session cookie values, which Gson reads under the JSON keys named in the annotations,
 * and passes them between Android components as a Parcelable; writeToParcel and Creator must
 * handle the fields in the same order.
 */
package com.rentatro.inc.lifeatwork.entities.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CookiesModel(
    @SerializedName("smSession")      var smSession: String? = null,
    @SerializedName("nexGenSession")        var ngSession: String? = null,
    @SerializedName("nexGenAuthentication")         var ngAuthentication: String? = null,
    @SerializedName("iPlanetDirectoryPro")         var iPlanetDirectoryPro: String? = null): Parcelable {

    /**
     * Writes the fields in constructor order, and createFromParcel reads them back by position, so
     * reordering either side would swap values.
     */
    override fun writeToParcel(out: Parcel, desc: Int) {
        out.writeString(smSession)
        out.writeString(ngSession)
        out.writeString(ngAuthentication)
        out.writeString(iPlanetDirectoryPro)
    }
    override fun describeContents(): Int {
        return 0
    }
    class Creator : Parcelable.Creator<CookiesModel> {
        override fun createFromParcel(parcel: Parcel): CookiesModel {
            return CookiesModel(parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }
        override fun newArray(size: Int): Array<CookiesModel?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CookiesModel> = Creator()
    }
}
