/*
 * Resolves theme colors stored as hex strings in shared preferences, falling back to the
 * button_blue resource. Each getter reads its own key, checks the string with HexColorValidator
 * and parses it with Color.parseColor. An invalid string or any exception gives the fallback. With
 * a null context there are no preferences and no fallback, so the getters return null.
 */
package com.rentatro.inc.lifeatwork.common

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.webview.HexColorValidator
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class ColorPalettes(context: Context?) {
    private  var context: Context? =null
    private  var sharedPrefHelper: SharedPrefHelper? =null

    init {

        this.context = context
        this.sharedPrefHelper = context?.let { SharedPrefHelper(it) }
    }

    fun getButtonsColor(): Int? {
        try {
            val stringValue = sharedPrefHelper?.getString("buttonsColor")

            if(HexColorValidator().validate(stringValue)){
               // A six-digit value such as #FF0000 gets full alpha, giving 0xFFFF0000.
               return Color.parseColor(stringValue)
            }
            else {
               return context?.let { ContextCompat.getColor(it, R.color.button_blue) }
            }
        }catch (e:Exception){
           // Any failure, including a string the validator accepted but parseColor rejects, falls
           // back to the same color.
           return context?.let { ContextCompat.getColor(it, R.color.button_blue) }
        }
    }

    fun getHyperLinkColor(): Int? {
        try {
            val stringValue = sharedPrefHelper?.getString("hyperLinkColor")

            if(HexColorValidator().validate(stringValue)){
                return Color.parseColor(stringValue)
            }
            else {
                return context?.let { ContextCompat.getColor(it, R.color.button_blue) }
            }
        }catch (e:Exception){
            return context?.let { ContextCompat.getColor(it, R.color.button_blue) }
        }
    }

    fun getMainColor(): Int? {
        try {
            val stringValue = sharedPrefHelper?.getString("mainColor")

            if(HexColorValidator().validate(stringValue)){
                return Color.parseColor(stringValue)
            }
            else {
                return context?.let { ContextCompat.getColor(it, R.color.button_blue) }
            }
        }catch (e:Exception){
            return context?.let { ContextCompat.getColor(it, R.color.button_blue) }
        }
    }

    /**
     * Tints each compound drawable (left, top, right, bottom) that is present. SRC_IN keeps each
     * drawable's shape and alpha but replaces its color.
     */
    fun setTextViewDrawableColor(textView: TextView, color: Int) {
        for (drawable in textView.compoundDrawables) {
            if (drawable != null) {
                drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }
}
