/*
 * A text view that applies the font named by its font_name attribute when it is inflated. The work
 * is shared with CustomButton through UIUtils.
 */
package com.evdedex.lpappointmentscheduler.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.utils.UIUtils

/**
 * Applies a custom font to the widget
 */
@SuppressLint("AppCompatCustomView")
internal class CustomTextView(context: Context, attrs: AttributeSet?) :
    AppCompatTextView(context, attrs) {

    init {
        // Runs during construction, so the font is in place before the first layout. Missing or
        // unloadable fonts leave the default typeface.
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
