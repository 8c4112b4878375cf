package com.rentatro.inc.lifeatwork.common.utils

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rentatro.inc.lifeatwork.modules.landing.customizeFont

object FontUtils {

    /**
     * Each call loads a new Typeface from assets; when customizeFont is true, bold, regular
     * and semi-bold all resolve to the same lspu.ttf file.
     */
    fun getCustomizeBoldFont(context: Context): Typeface {
        return if (customizeFont)
            Typeface.createFromAsset(context.assets, "fonts/lspu.ttf")
        else
            Typeface.createFromAsset(context.assets, "fonts/OpenSansBold.ttf")
    }

    fun getCustomizeRegularFont(context: Context):Typeface {
        return if (customizeFont)
            Typeface.createFromAsset(context.assets, "fonts/lspu.ttf")
        else
            Typeface.createFromAsset(context.assets, "fonts/OpenSansRegular.ttf")

    }

    fun getCustomizeSemiBoldFont(context: Context):Typeface {
        return if (customizeFont)
            Typeface.createFromAsset(context.assets, "fonts/lspu.ttf")
        else
            Typeface.createFromAsset(context.assets, "fonts/OpenSansSemiBold.ttf")
    }

    /**
     * This font is loaded regardless of customizeFont, so it never follows the customized
     * font setting.
     */
    fun getSFProRegular(context: Context):Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/SfProTextRegular.ttf")
    }

    /*Applies the regular font to every TextView within the given view hierarchy*/
    fun navigationTextFont(
        view: View,
        context: Context
    ) {
        // ViewGroup is checked first so containers are recursed into; a leaf TextView gets the
        // font, and other leaf views are left unchanged.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) navigationTextFont(view.getChildAt(i),context)
        } else if (view is TextView) view.typeface =
            getCustomizeRegularFont(context)
    }

    fun setBottomNavigationFont(view: View,context: Context) {
        // The default bottom navigation typeface is kept unless the customized font is enabled.
        if (customizeFont) {
            navigationTextFont(view,context)
        }
    }
}
