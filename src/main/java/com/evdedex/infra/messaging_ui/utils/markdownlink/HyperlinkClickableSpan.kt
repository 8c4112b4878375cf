/*
 * Colors one message link and opens it on tap with ACTION_VIEW, in a new task because the widget's
 * context need not be an activity.
 */
package com.evdedex.infra.messaging_ui.utils.markdownlink

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * A link of a message text, in the given color; a click opens it.
 */
class HyperlinkClickableSpan(private val link: String?, private val linkColor: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        // A null link, or no app able to view the URI, leaves the tap without effect.
        link?.let {
            try {
                widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the standard link styling, and the fixed color then replaces the
        // theme's link color.
        super.updateDrawState(ds)
        ds.color = linkColor
    }
}
