/*
 * Holds the background color and corner radius that CustomAlertDialog applies to its card view,
 * set only through the nested Builder, where both values start at zero.
 */
package com.rentatro.inc.lifeatwork.common.alert

class CardProperties private constructor(
    val cardBackgroundColor: Int,
    val cardCornerRadius: Float,
) {

    class Builder {
        private var cardBackgroundColor: Int = 0
        private var cardCornerRadius: Float = 0f

        /**
         * Fields never set pass through as 0 and 0f.
         */
        fun build(): CardProperties {
            return CardProperties(
                cardBackgroundColor,
                cardCornerRadius
            )
        }

        fun setCardBackgroundColor(cardBackgroundColor: Int) {
            this.cardBackgroundColor = cardBackgroundColor
        }

        fun setCardCornerRadius(cardCornerRadius: Float): Builder {
            this.cardCornerRadius = cardCornerRadius
            return this
        }

    }
}
