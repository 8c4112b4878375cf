/*
 * Holds the date picker's type, title, date bounds and date format, and carries them between
 * components as a Parcelable.
 */
package com.evdedex.lpdatepicker

import android.os.Parcel
import android.os.Parcelable

class CalendarInitInfo : Parcelable {

    private val DEFAULT_RANGE = 4730400000000L

    val type: Type
    val title: String
    val minDate: Long
    val maxDate: Long
    val dateFormat: String

    /**
     * Only the exact string "range" gives RANGE, and anything else gives SINGLE. If maxDate is
     * below minDate it becomes minDate plus DEFAULT_RANGE, so minDate 100 and maxDate 50 give 100
     * + DEFAULT_RANGE, while equal bounds are kept.
     */
    constructor(type: String, title: String, minDate: Long, maxDate: Long, dateFormat: String) {
        this.type = when (type) {
            "range" -> Type.RANGE
            else -> Type.SINGLE
        }
        this.title = title
        this.minDate = minDate
        this.maxDate = if (maxDate < minDate) {
            minDate + DEFAULT_RANGE
        } else {
            maxDate
        }
        this.dateFormat = dateFormat
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; a null title becomes an empty
     * string.
     */
    private constructor(parcel: Parcel) {
        type = Type.values()[parcel.readInt()]
        title = parcel.readString() ?: ""
        minDate = parcel.readLong()
        maxDate = parcel.readLong()
        dateFormat = parcel.readString()!!
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type is written as its ordinal, so writer and reader must see the same Type order.
        dest.writeInt(type.ordinal)
        dest.writeString(title)
        dest.writeLong(minDate)
        dest.writeLong(maxDate)
        dest.writeString(dateFormat)
    }

    /**
     * Android finds this creator through the CREATOR field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<CalendarInitInfo> {
        override fun createFromParcel(parcel: Parcel): CalendarInitInfo {
            return CalendarInitInfo(parcel)
        }

        override fun newArray(size: Int): Array<CalendarInitInfo?> {
            return arrayOfNulls(size)
        }
    }

}
