/*
 * Parcelable value type for one bookable appointment slot, with start and end times as Long values
 * and optional text and image fields. It is written to and rebuilt from a Parcel field by field,
 * and equality is based on identity and timing.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable

data class AppointmentSlot(
    val type: String?,
    val id: String?,
    val startTime: Long,
    val endTime: Long,
    val title: String?,
    val description: String?,
    val imageURL: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, two longs, three
     * strings. A mismatch would shift every later field.
     */
    internal constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Two slots count as equal when type, id, start and end match. Title, description and image
     * URL are not compared.
     */
    override fun equals(other: Any?): Boolean =
        if (other is AppointmentSlot) {
            other.type == type && other.id == id && other.startTime == startTime && other.endTime == endTime
        } else {
            false
        }

    override fun hashCode(): Int {
        // Nullable strings go through Kotlin's Any?.hashCode, so a null field contributes 0.
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + imageURL.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppointmentSlot> {
        override fun createFromParcel(parcel: Parcel): AppointmentSlot {
            return AppointmentSlot(parcel)
        }

        override fun newArray(size: Int): Array<AppointmentSlot?> {
            return arrayOfNulls(size)
        }
    }
}
