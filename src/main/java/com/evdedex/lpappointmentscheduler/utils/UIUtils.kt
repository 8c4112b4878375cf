/*
 * Reads a font name from a view's styled attributes and applies it to a TextView. A name
 * containing a dot is loaded as an asset file; any other name is treated as a font family.
 */
package com.evdedex.lpappointmentscheduler.utils

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

internal object UIUtils {
    fun changeCustomTextViewFont(
        textView: TextView,
        context: Context,
        attrs: AttributeSet?,
        customViewResId: IntArray,
        fontAttribute: Int
    ) {
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, customViewResId, 0, 0)

        var customFont: String? = null
        // The finally block recycles the TypedArray even if reading the attribute throws.
        try {
            customFont = typedArray.getString(fontAttribute)
        } finally {
            typedArray.recycle()
        }

        // Skipped in the layout editor preview and when no font is set. The later !! holds because
        // isEmpty treats null as empty.
        if (textView.isInEditMode.not() && TextUtils.isEmpty(customFont).not()) {
            try {
                textView.setTypeface(
                    if (customFont!!.lowercase(AppointmentUtils.getLocale(context)).contains(".")) {
                        Typeface.createFromAsset(context.assets, customFont)
                    } else {
                        Typeface.create(customFont, textView.typeface.style)
                    }, textView.typeface.style
                )
            } catch (_: Exception) {

            }
        }

    }

}
