/*
 * A button that, when built from XML, applies the font named by the CustomTextView font_name
 * attribute through UIUtils.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.utils.UIUtils

class CustomButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context,attrs) {

    init {
        // Runs during construction, before the first draw. Without a font attribute the button
        // keeps its default typeface.
        applyCustomFont(context, attrs)
    }
    private fun applyCustomFont(
        context: Context,
        attrs: AttributeSet?
    ) {
        UIUtils.changeCustomTextViewFont(
            this,
            context,
            attrs,
            R.styleable.CustomTextView,
            R.styleable.CustomTextView_font_name
        )
    }
}
