/*
 * Switches a Button between an active and an inactive look. Disabling fades the button to 0.6
 * alpha, turns off click, focus and enabled state, and tints its background with
 * new_button_bg_color. Enabling reverses all of this. When the showBrandingColor flag is set and
 * the button lives in MainActivity, enabling hands the tint to BrandingViews instead. hideButton
 * and visibleButton apply the same tint choice around a change of visibility.
 */
package com.rentatro.inc.lifeatwork.common.utils

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.view.View
import android.widget.Button

import androidx.core.content.ContextCompat

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor

object ButtonUtils {

    fun disableButton(btn: Button) {

        btn.typeface = FontUtils.getCustomizeSemiBoldFont(btn.context)
        btn.alpha = .6f
        btn.isClickable = false
        btn.isFocusable = false
        btn.isEnabled = false
        btn.background.colorFilter = BlendModeColorFilter(
            ContextCompat.getColor(btn.context, R.color.new_button_bg_color),
            BlendMode.COLOR,
        )
    }

    fun enableButton(btn: Button) {
        btn.typeface = FontUtils.getCustomizeSemiBoldFont(btn.context)
        btn.isClickable = true
        btn.isFocusable = true
        btn.isEnabled = true
        btn.alpha = 1f

        // Branding applies only inside MainActivity, so a button hosted by any other context keeps
        // the default colour even when the flag is on.
        if (showBrandingColor && (btn.context is MainActivity)) {
            BrandingViews(btn.context).handleButtonColor(btn, "buttonsColor")
        } else {
            btn.background.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(btn.context, R.color.new_button_bg_color),
                BlendMode.COLOR,
            )
        }
    }

    fun hideButton(btn: Button) {
        btn.background.colorFilter = BlendModeColorFilter(
            ContextCompat.getColor(btn.context, R.color.new_button_bg_color),
            BlendMode.COLOR,
        )

        // INVISIBLE keeps the button's layout space, so the views around it do not shift.
        btn.visibility = View.INVISIBLE
    }

    fun visibleButton(btn: Button) {
        if (showBrandingColor && (btn.context is MainActivity)) {
            BrandingViews(btn.context).handleButtonColor(btn, "buttonsColor")
        } else {
            btn.background.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(btn.context, R.color.new_button_bg_color),
                BlendMode.COLOR,
            )
        }

        btn.visibility = View.VISIBLE
    }

}
