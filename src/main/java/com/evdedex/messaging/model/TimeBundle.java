/*
 * Splits a millisecond span into whole days, hours and minutes, and writes them to and reads them
 * from a Parcel in that order.
 */
package com.evdedex.messaging.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A time span in days, hours and minutes (how long until the brand answers).
 */
public class TimeBundle implements Parcelable {

    public final long diffDays;
    public final long diffHours;
    public final long diffMinutes;

    /**
     * Integer division drops remainders: 90,000,000 ms gives 1 day, 1 hour and 0 minutes, and
     * seconds are dropped.
     */
    public TimeBundle(long millis) {
        diffDays = millis / 86400000L;
        diffHours = millis / 3600000L % 24;
        diffMinutes = millis / 60000L % 60;
    }

    /**
     * Reads in the order writeToParcel writes; changing one order without the other swaps the
     * fields.
     */
    private TimeBundle(Parcel in) {
        diffDays = in.readLong();
        diffHours = in.readLong();
        diffMinutes = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(diffDays);
        dest.writeLong(diffHours);
        dest.writeLong(diffMinutes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TimeBundle> CREATOR = new Creator<TimeBundle>() {
        @Override
        public TimeBundle createFromParcel(Parcel in) {
            return new TimeBundle(in);
        }

        @Override
        public TimeBundle[] newArray(int size) {
            return new TimeBundle[size];
        }
    };
}
