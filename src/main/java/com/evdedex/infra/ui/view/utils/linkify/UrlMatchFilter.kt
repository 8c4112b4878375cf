package com.evdedex.infra.ui.view.utils.linkify

import android.text.util.Linkify
import com.evdedex.infra.utils.urlHasCorrectCharAtIndex

/**
 * Reject matches of urls/emails containing incorrect characters before match start and
 * after match end.
 */

class UrlMatchFilter : Linkify.MatchFilter {
    override fun acceptMatch(charSequence: CharSequence, start: Int, end: Int): Boolean {
        // An '@' right before or after the match rejects it, so part of an email is not linked as
        // a url.
        return charSequence.urlHasCorrectCharAtIndex(start - 1) && charSequence.urlHasCorrectCharAtIndex(end)
    }
}
