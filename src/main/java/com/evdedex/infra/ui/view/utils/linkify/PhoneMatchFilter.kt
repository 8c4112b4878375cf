package com.evdedex.infra.ui.view.utils.linkify

import android.text.util.Linkify
import com.evdedex.infra.utils.phoneHasCorrectCharAtIndex

/**
 * Reject matches of phones containing incorrect characters before match start and
 * after match end.
 */
class PhoneMatchFilter : Linkify.MatchFilter {
    override fun acceptMatch(charSequence: CharSequence, start: Int, end: Int): Boolean {
        // Checks the char just before the match (start - 1) and the char at end, which is the
        // first char after it; out-of-range positions count as acceptable.
        return charSequence.phoneHasCorrectCharAtIndex(start - 1) && charSequence.phoneHasCorrectCharAtIndex(end)
    }
}
