/*
 * Linkify transform filter that uses the full matched text as the link URL.
 */
package com.evdedex.infra.ui.view.utils.linkify

import android.text.util.Linkify
import java.util.regex.Matcher

class DefaultTransformFilter : Linkify.TransformFilter {
    override fun transformUrl(match: Matcher, url: String?): String {
        return match.group()
    }
}
