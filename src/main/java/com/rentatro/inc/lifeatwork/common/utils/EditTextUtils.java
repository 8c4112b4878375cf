/*
 * Provides text-field input helpers: two InputFilter arrays that drop any insertion containing
 * surrogate, other-symbol or non-spacing-mark characters and then cap its length, and isNumber,
 * which accepts only '0' to '9' plus at most one '.'. The filters are static and handed out as
 * method references. isNumber is an instance method reached through INSTANCE, and it reads the
 * digit range built in the static block.
 */
package com.rentatro.inc.lifeatwork.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.ranges.CharProgression;
import kotlin.ranges.CharRange;

public final class EditTextUtils {
    public static final EditTextUtils INSTANCE = new EditTextUtils();
    /**
     * Inclusive bounds '0' and '9', read by isNumber through getFirst and getLast.
     */
    private static final CharRange integerChars;

    private EditTextUtils() {
    }

    // Rejects the input if it contains surrogates, other symbols or non-spacing marks (emoji parts).
    private static final CharSequence filterEmoji(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        while (start < end) {
            int type = Character.getType(source.charAt(start));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || type == Character.NON_SPACING_MARK) {
                return "";
            }
            start++;
        }
        // Null keeps the insertion unchanged. The empty string above discards all of it, including
        // any plain letters pasted together with an emoji.
        return null;
    }

    private static final CharSequence filterEmojiWithMaxLength(CharSequence source, int start, int end, Spanned spanned, int dstart, int dend) {
        while (start < end) {
            int type = Character.getType(source.charAt(start));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL || type == Character.NON_SPACING_MARK) {
                return "";
            }
            start++;
        }
        return null;
    }

    public static InputFilter[] excludeEmoji() {
        // Filters apply in array order, so the character check runs before the 250-char cap.
        return new InputFilter[]{EditTextUtils::filterEmoji, new InputFilter.LengthFilter(250)};
    }

    public static InputFilter[] excludeEmojiWithMaxLength() {
        // Same character rule as excludeEmoji, with the cap at 5 chars.
        return new InputFilter[]{EditTextUtils::filterEmojiWithMaxLength, new InputFilter.LengthFilter(5)};
    }

    public final boolean isNumber(String str) {
        if (str == null) {
            return false;
        }
        // Counts the '.' characters seen so far; a second one fails. Example: "3.14" passes,
        // "3.1.4" fails at the second dot, and "-5" fails at '-'. An empty string returns true
        // because the loop never runs.
        int count = 0;
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char ch = str.charAt(i);
            CharProgression digits = integerChars;
            char first = digits.getFirst();
            char last = digits.getLast();
            boolean isValid = true;
            if (ch > last || first > ch) {
                // A single decimal point is allowed
                if (ch != '.' || count >= 1) {
                    isValid = false;
                }
                if (isValid) {
                    count++;
                } else {
                    isValid = false;
                }
            }
            if (!isValid) {
                return false;
            }
        }
        return true;
    }

    static {
        CharProgression charProgression = new CharRange('0', '9');
        integerChars = (CharRange) charProgression;
    }
}
