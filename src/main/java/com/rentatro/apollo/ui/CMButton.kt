/*
 * Draws a borderless button in one of two looks, primary or secondary, chosen by the isPrimary XML
 * attribute and later by setSelected. The constructor stores the context and attributes, reads the
 * flag, then calls setup, which picks the background, text color and text size. setup rereads the
 * stored attributes every time it runs, so an XML text color and size survive a switch of look.
 */
package com.rentatro.apollo.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatButton

import com.rentatro.apollo.R

class CMButton : AppCompatButton {
    /**
     * Starts true, so a button without isPrimary in its XML is primary.
     */
    internal var isSelected = true;
    internal lateinit var context: Context
    internal lateinit var attributeSet: AttributeSet
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs, R.attr.borderlessButtonStyle) {
        this.context = context
        this.attributeSet = attrs
        val typedArray = context.obtainStyledAttributes(attrs,R.styleable.CMButton,0,0)
        isSelected = typedArray.getBoolean(R.styleable.CMButton_isPrimary, isSelected)
        setup()
    }

    private fun setup() {
        if (isSelected) {
            setBackgroundResource(R.drawable.primary_button) // set background
        } else {
            setBackgroundResource(R.drawable.secondary_button) // set background
        }

        val textColorAttr = intArrayOf(android.R.attr.textColor)
        val ta: TypedArray = context.obtainStyledAttributes(this.attributeSet, textColorAttr)
        // An XML textColor wins; otherwise primary buttons get the white color resource and
        // secondary ones the primary color resource.
        setTextColor(ta.getColor(0,if(isSelected) resources.getColor(R.color.apollo_button_white_color) else resources.getColor(R.color.apollo_button_primary_color) ))

        val textSizeAttr = intArrayOf(android.R.attr.textSize)
        val typedArray: TypedArray = context.obtainStyledAttributes(attributeSet, textSizeAttr)
        val textSize: Float = typedArray.getDimension(0,resources.getDimension(R.dimen.apollo_primary_button_text_size))
        // getDimension already returns pixels, so the size is set in px to avoid scaling it a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize)

        letterSpacing = 0.115f
        ta.recycle()
        typedArray.recycle()
    }

    override fun setSelected(isSelected: Boolean) {
        this.isSelected = isSelected
        setup()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            alpha = 1.0f
        } else {
            alpha = 0.5f
        }
    }
}
