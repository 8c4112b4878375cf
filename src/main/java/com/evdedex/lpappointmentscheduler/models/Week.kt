/*
 * Holds one calendar week as a list of days and sends it through a Parcel as a single list.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable

data class Week(val days: ArrayList<Day>) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Week> {
        override fun createFromParcel(parcel: Parcel): Week {
            return Week(parcel)
        }

        override fun newArray(size: Int): Array<Week?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(days)
    }

    constructor(parcel : Parcel) :
            this(arrayListOf<Day>().also {
                parcel.readList(it, Day::class.java.classLoader)
            })
}
