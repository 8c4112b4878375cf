/*
 * Bundles the text settings CustomAlertDialog applies to its title, message and buttons. These are
 * strings, a typeface, a text size and color, alignment, gravity and padding. Instances come only
 * from the nested Builder, which starts every field at null or zero. The dialog reads title for
 * the title view and text for the message and buttons. It treats size and padding as pixels.
 */
package com.rentatro.inc.lifeatwork.common.alert

import android.graphics.Typeface

/**
 * Zero numbers and null references mean "not set". CustomAlertDialog skips those and keeps the
 * layout's value.
 */
class TextViewProperties private constructor(
    val title: String?,
    val text: String?,
    val textSize: Float,
    val textColor: Int,
    val textAlignment: Int,
    val textBackground: String?,
    val fontStyle: Typeface?,
    val layoutGravity: Int,
    val padding: Float,
) {

    class Builder {
        /**
         * Used only by the dialog's title view. The message and buttons read text.
         */
        private var title: String? = null
        private var text: String? = null
        /**
         * Read as pixels by the dialog, so 0f leaves the layout's size.
         */
        private var textSize: Float = 0f
        private var textColor: Int = 0
        private var textAlignment: Int = 0
        private var textBackground: String? = null
        private var fontStyle: Typeface? = null
        private var layoutGravity: Int = 0
        /**
         * Applied equally to each padded side, after truncation to whole pixels.
         */
        private var padding: Float = 0f

        fun build(): TextViewProperties {
            return TextViewProperties(
                title, text, textSize, textColor, textAlignment, textBackground, fontStyle, layoutGravity, padding
            )
        }

        fun setFontStyle(fontStyle: Typeface?) {
            this.fontStyle = fontStyle
        }

        fun setLayoutGravity(layoutGravity: Int) {
            this.layoutGravity = layoutGravity
        }

        fun setPadding(padding: Float) {
            this.padding = padding
        }

        fun setText(text: String?): Builder {
            this.text = text
            return this
        }

        fun setTextAlignment(textAlignment: Int) {
            this.textAlignment = textAlignment
        }

        fun setTextColor(textColor: Int): Builder {
            this.textColor = textColor
            return this
        }

        fun setTextSize(textSize: Float): Builder {
            this.textSize = textSize
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }
    }
}
