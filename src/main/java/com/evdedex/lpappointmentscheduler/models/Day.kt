/*
 * Parcelable pairing a Calendar date with an active flag. Equality and hashing use both fields.
 * The parcel form stores the Calendar through writeValue, followed by the flag as one byte.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable

import java.util.Calendar

data class Day(val calendarDay: Calendar, val isActiveDay: Boolean) : Parcelable {
    /**
     * readValue must mirror writeValue in writeToParcel. The result is cast to a non-null
     * Calendar, so a null or non-Calendar value fails the cast.
     */
    internal constructor(parcel: Parcel) : this(
        parcel.readValue(Calendar::class.java.classLoader) as Calendar,
        parcel.readByte() != 0.toByte()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Day) return false

        if (calendarDay != other.calendarDay) return false
        if (isActiveDay != other.isActiveDay) return false

        return true
    }

    override fun hashCode(): Int {
        var result = calendarDay.hashCode()
        result = 31 * result + if (isActiveDay) 1 else 0
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(calendarDay)
        // True is stored as byte 1 and false as 0, and the reading constructor treats any nonzero
        // byte as true.
        parcel.writeByte(if (isActiveDay) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel): Day {
            return Day(parcel)
        }

        override fun newArray(size: Int): Array<Day?> {
            return arrayOfNulls(size)
        }
    }
}
