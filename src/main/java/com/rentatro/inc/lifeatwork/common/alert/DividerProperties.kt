/*
 * Carries a divider's color and optional size for CustomAlertDialog. A color of 0 keeps the
 * layout's color, and a null size keeps its layout params.
 */
package com.rentatro.inc.lifeatwork.common.alert

import android.util.Size

class DividerProperties private constructor(
    val color: Int,
    val dividerSize: Size?,
) {

    class Builder {
        private var color: Int = 0
        private var dividerSize: Size? = null

        fun build(): DividerProperties {
            return DividerProperties(
                color, dividerSize
            )
        }

        fun setColor(color: Int): Builder {
            this.color = color
            return this
        }

    }
}
