/*
 * Turns color text into an ARGB int, giving null instead of throwing for unreadable input.
 */
package com.evdedex.lp_structured_content.utils;

import android.graphics.Color;

public class LpColorParseUtils {

    /**
     * The color of a "#RRGGBB", "#AARRGGBB" or named color text, or null when it is none of these.
     */
    public static Integer parseColor(String color) {
        try {
            // trim lets " #FF0000 " parse. An empty string makes parseColor throw an index error,
            // which lands in the catch.
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return null;
        }
    }
}
