/*
 * Small helpers for structured content: lenient float parsing and the spoken summary of a quick
 * replies bar.
 */
package com.evdedex.lp_structured_content.utils;

import android.content.Context;

import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement;

import java.util.ArrayList;
import java.util.List;

public class SCUtils {

    /**
     * The float value of the text, or the fallback when it isn't a number.
     */
    public static float tryParse(String value, float fallback) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    /**
     * Reads out the quick replies bar as a whole: the number of replies and their titles.
     */
    public static String composeQrContentDescription(Context context, QuickRepliesElement element) {
        List<String> titles = new ArrayList<>();
        for (BaseElement reply : element.getElementList()) {
            // Only button replies are counted and named, so three buttons and an image read as
            // three replies.
            if (reply instanceof ButtonElement) titles.add(((ButtonElement) reply).getTitle());
        }
        // The titles are joined with ", ", so two buttons fill the count and list placeholders
        // with 2 and "Yes, No".
        return context.getString(R.string.lp_accessibility_sc_quick_replies, titles.size(), String.join(", ", titles));
    }
}
