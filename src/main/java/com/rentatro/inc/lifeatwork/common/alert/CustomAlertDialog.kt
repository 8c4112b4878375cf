/*
 * Builds and styles an Android dialog made of a card with a title, a message, two text buttons and
 * two dividers, all taken from one inflated layout. The nested Builder collects the context, flags
 * and property objects (CardProperties, DividerProperties, TextViewProperties), and build() hands
 * them to the private constructor. The constructor's init block then finds the views and applies
 * each property object in turn. A null property object hides its view. Zero values inside a
 * present object leave the layout's own value in place. Button clicks dismiss the dialog first and
 * then report to the optional ICustomAlertDialog listener.
 */
package com.rentatro.inc.lifeatwork.common.alert

import android.app.Dialog
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.rentatro.inc.lifeatwork.R

/**
 * Reached only through Builder.build(). Each nullable property argument decides whether its view
 * is styled or hidden.
 */
class CustomAlertDialog private constructor(
    context: Context,
    cancelable: Boolean,
    private val showHDivider: Boolean,
    private val hDividerProperties: DividerProperties?,
    private val showVDivider: Boolean,
    private val vDividerProperties: DividerProperties?,
    private val iCustomAlertDialog: ICustomAlertDialog?,
    private val cardProperties: CardProperties?,
    private val titleTextProperties: TextViewProperties?,
    private val messageTextProperties: TextViewProperties?,
    private val leftButtonTextProperties: TextViewProperties?,
    private val rightTextProperties: TextViewProperties?,
) :
    Dialog(context) {

    /**
     * Filled once by initView from the inflated layout. The later steps dereference these with !!,
     * so initView must run before any of them.
     */
    private var cvMainPage: CardView? = null
    private var tvTitle: TextView? = null
    private var tvMessage: TextView? = null
    private var tvLeftText: TextView? = null
    private var tvRightText: TextView? = null
    private var hDivider: View? = null
    private var vDivider: View? = null

    /**
     * setContentView must come before initView, because findViewById searches the content it sets.
     * The transparent decor background stops the window's default background from showing around
     * the card. Each styling step has its own try/catch, so a step that throws (for example a
     * missing view giving a NullPointerException) is printed and the remaining steps still run.
     */
    init {
        setContentView(R.layout.custom_alert_dialog)
        window?.decorView?.setBackgroundResource(android.R.color.transparent)
        initView()
        setCancelable(cancelable)
        setCardBackground()
        try {
            setCustomTitle()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            setCustomMessage()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs before setButtonLeft and setButtonRight. Either of those hides hDivider again when
        // its button has no properties, so showHDivider = true shows the divider only if both
        // buttons are present.
        try {
            handleHDivider()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            handleVDivider()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            setButtonLeft()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            setButtonRight()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * method to add property for the horizontal Divider
     */
    private fun handleHDivider() {
        // With showHDivider set but no hDividerProperties, the divider becomes visible and keeps
        // the layout's color and size.
        if (showHDivider) {
            hDivider!!.visibility = View.VISIBLE
            hDividerProperties?.let {
                // A color of 0 counts as not set, so the layout's color stays.
                if (it.color != 0)
                    hDivider!!.setBackgroundColor(it.color)

                // The new LinearLayout.LayoutParams replace the XML params completely, so any
                // margins or weight declared there are dropped. Width and height are used as
                // given, in pixels or as constants such as MATCH_PARENT (-1).
                if (it.dividerSize != null)
                    hDivider!!.layoutParams = LinearLayout.LayoutParams(
                        it.dividerSize.width, it.dividerSize.height
                    )
            }
        } else {
            hDivider!!.visibility = View.GONE
        }
    }

    /**
     * method to add property for the vertical Divider
     */
    private fun handleVDivider() {
        // Same rules as handleHDivider. Neither button step touches the vertical divider, so it
        // follows showVDivider alone.
        if (showVDivider) {
            vDivider!!.visibility = View.VISIBLE
            vDividerProperties?.let {
                if (it.color != 0)
                    vDivider!!.setBackgroundColor(it.color)

                if (it.dividerSize != null)
                    vDivider!!.layoutParams = LinearLayout.LayoutParams(
                        it.dividerSize.width, it.dividerSize.height
                    )
            }
        } else {
            vDivider!!.visibility = View.GONE
        }
    }

    /**
     * method to initialize all the view elements
     */
    private fun initView() {
        cvMainPage = findViewById(R.id.cvMainPage)
        tvTitle = findViewById(R.id.tvTitle)
        tvMessage = findViewById(R.id.tvMessage)
        // Lets a message longer than the view's height scroll inside the TextView.
        tvMessage?.movementMethod = ScrollingMovementMethod()
        tvLeftText = findViewById(R.id.tvLeftText)
        tvRightText = findViewById(R.id.tvRightText)
        hDivider = findViewById(R.id.hDivider)
        vDivider = findViewById(R.id.vDivider)

        // Both listeners go through the companion handlers, which dismiss the dialog before
        // calling the listener.
        tvLeftText!!.setOnClickListener {
            handleLeftButtonClick(this, it)
        }

        tvRightText!!.setOnClickListener {
            handleRightButtonClick(this, it)
        }
    }

    /**
     * Only text, font, size, color and alignment are read here. Title, padding and gravity on the
     * button's properties are ignored.
     */
    private fun setButtonLeft() {
        if (leftButtonTextProperties != null) {
            tvLeftText!!.visibility = View.VISIBLE
            leftButtonTextProperties.text?.let {
                tvLeftText!!.text = it
            }
            leftButtonTextProperties.fontStyle?.let {
                tvLeftText!!.typeface = it
            }
            // 0f means not set. Any other value is taken as raw pixels, so 36f gives 36 px
            // whatever the screen density.
            if (leftButtonTextProperties.textSize != 0f) {
                tvLeftText!!.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, leftButtonTextProperties.textSize
                )
            }
            if (leftButtonTextProperties.textColor != 0) {
                tvLeftText!!.setTextColor(leftButtonTextProperties.textColor)
            }
            if (leftButtonTextProperties.textAlignment != 0) {
                tvLeftText!!.textAlignment = leftButtonTextProperties.textAlignment
            }
        } else {
            tvLeftText!!.visibility = View.GONE
            // A missing left button also hides the horizontal divider, overriding handleHDivider,
            // which ran earlier.
            hDivider!!.visibility = View.GONE
        }
    }

    /**
     * Mirrors setButtonLeft for the right button, including hiding hDivider when its properties
     * are null.
     */
    private fun setButtonRight() {
        if (rightTextProperties != null) {
            tvRightText!!.visibility = View.VISIBLE
            rightTextProperties.text?.let {
                tvRightText!!.text = it
            }
            rightTextProperties.fontStyle?.let {
                tvRightText!!.typeface = it
            }
            if (rightTextProperties.textSize != 0f) {
                tvRightText!!.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, rightTextProperties.textSize
                )
            }
            if (rightTextProperties.textColor != 0) {
                tvRightText!!.setTextColor(rightTextProperties.textColor)
            }
            if (rightTextProperties.textAlignment != 0) {
                tvRightText!!.textAlignment = rightTextProperties.textAlignment
            }
        } else {
            tvRightText!!.visibility = View.GONE
            hDivider!!.visibility = View.GONE
        }
    }

    /**
     * Unlike the text and divider steps, the color here is applied even when it is 0. A
     * CardProperties built without a color therefore makes the card transparent (ARGB 0).
     */
    private fun setCardBackground() {
        try {
            cardProperties?.let {
                cvMainPage?.setCardBackgroundColor(it.cardBackgroundColor)
                // The radius is in pixels, and 0f from an unset Builder gives square corners.
                cvMainPage!!.radius = it.cardCornerRadius
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * method to Handle the different options of Message properties
     */
    private fun setCustomMessage() {
        // The message reads the text field, not title. Text, gravity, padding, font, size, color
        // and alignment each stay at the layout's value when they are null or zero.
        messageTextProperties?.let {
            if (it.text != null) {
                tvMessage!!.text = it.text
            }
            if (it.layoutGravity != 0)
                tvMessage!!.gravity = it.layoutGravity
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, and toInt
            // truncates it. A padding of 12.7f becomes 12 px on all four sides.
            if (it.padding != 0f)
                tvMessage!!.setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, it.padding, context.resources.displayMetrics
                    ).toInt(), TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, it.padding, context.resources.displayMetrics
                    ).toInt(), TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, it.padding, context.resources.displayMetrics
                    ).toInt(), TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, it.padding, context.resources.displayMetrics
                    ).toInt()
                )
            it.fontStyle?.let { font ->
                tvMessage!!.typeface = font
            }
            if (it.textSize != 0f) {
                tvMessage!!.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, it.textSize
                )
            }
            if (it.textColor != 0) {
                tvMessage!!.setTextColor(it.textColor)
            }
            if (it.textAlignment != 0) {
                tvMessage!!.textAlignment = it.textAlignment
            }
        } ?: kotlin.run {
            tvMessage!!.visibility = View.GONE
        }
    }

    // method to Handle the different options of Title properties
    private fun setCustomTitle() {
        // The title reads the title field, while the message and buttons read text. Setting only
        // text on the title's properties leaves the layout's title string.
        titleTextProperties?.let {
            if (it.title != null) {
                tvTitle!!.text = it.title
            }
            if (it.layoutGravity != 0)
                tvTitle!!.gravity = it.layoutGravity
            if (it.padding != 0f)
                // Pads left, top and right by the truncated pixel value and sets the bottom to 0,
                // so the title has no padding toward the message.
                tvTitle!!.setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, it.padding, context.resources.displayMetrics
                    ).toInt(), TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, it.padding, context.resources.displayMetrics
                    ).toInt(), TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX, it.padding, context.resources.displayMetrics
                    ).toInt(), 0
                )
            it.fontStyle?.let { font ->
                tvTitle!!.typeface = font
            }
            if (it.textSize != 0f) {
                tvTitle!!.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, it.textSize
                )
            }
            if (it.textColor != 0) {
                tvTitle?.setTextColor(it.textColor)
            }
            if (it.textAlignment != 0) {
                tvTitle!!.textAlignment = it.textAlignment
            }
        } ?: kotlin.run {
            // No title properties hides the title view.
            tvTitle!!.visibility = View.GONE
        }
    }

    // method to dismiss the dialog box
    fun dismissDialog() {
        // Dismisses only while the dialog is showing, so repeated calls, such as from a click
        // handler, do nothing after the first.
        if (isShowing) dismiss()
    }

    // method to display the dialog box
    fun showDialog() {
        // An already showing dialog is dismissed and shown again rather than left as is.
        // Exceptions from show(), such as a window token that is no longer valid, are printed
        // instead of thrown.
        try {
            if (isShowing) {
                dismiss()
            }
            show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * click handlers of the Left and Right Buttons
     */
    private companion object {
        /**
         * Dismisses first, then notifies the listener. With no listener set, a click only closes
         * the dialog.
         */
        private fun handleRightButtonClick(dialog: CustomAlertDialog, view: View) {
            dialog.dismissDialog()
            dialog.iCustomAlertDialog?.onClickCustomRightButton()
        }

        private fun handleLeftButtonClick(dialog: CustomAlertDialog, view: View) {
            dialog.dismissDialog()
            dialog.iCustomAlertDialog?.onClickCustomLeftButton()
        }
    }

    /**
     * Defaults are not cancelable, both dividers hidden and every property object null. Building
     * with only a context gives a dialog whose title, message and both buttons are all hidden.
     */
    class Builder {
        private var context: Context? = null
        private var cancelable: Boolean = false
        private var showHDivider: Boolean = false
        private var hDividerProperties: DividerProperties? = null
        private var showVDivider: Boolean = false
        private var vDividerProperties: DividerProperties? = null
        private var ICustomAlertDialog: ICustomAlertDialog? = null
        private var cardProperties: CardProperties? = null
        private var titleTextProperties: TextViewProperties? = null
        private var messageTextProperties: TextViewProperties? = null
        private var leftButtonTextProperties: TextViewProperties? = null
        private var rightTextProperties: TextViewProperties? = null

        /**
         * setContext must be called with a non-null context first, or the !! throws a
         * NullPointerException here.
         */
        fun build(): CustomAlertDialog {
            return CustomAlertDialog(
                context!!,
                cancelable,
                showHDivider,
                hDividerProperties,
                showVDivider,
                vDividerProperties,
                ICustomAlertDialog,
                cardProperties,
                titleTextProperties,
                messageTextProperties,
                leftButtonTextProperties,
                rightTextProperties
            )
        }

        /**
         * Passed to Dialog.setCancelable, which controls whether back presses can close the
         * dialog.
         */
        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCardProperties(cardProperties: CardProperties?): Builder {
            this.cardProperties = cardProperties
            return this
        }

        fun setContext(context: Context?): Builder {
            this.context = context
            return this
        }

        fun setICustomAlertDialog(ICustomAlertDialog: ICustomAlertDialog?): Builder {
            this.ICustomAlertDialog = ICustomAlertDialog
            return this
        }

        fun setLeftButtonTextProperties(leftButtonTextProperties: TextViewProperties?): Builder {
            this.leftButtonTextProperties = leftButtonTextProperties
            return this
        }

        fun setMessageTextProperties(messageTextProperties: TextViewProperties): Builder {
            this.messageTextProperties = messageTextProperties
            return this
        }

        fun setRightTextProperties(rightTextProperties: TextViewProperties?): Builder {
            this.rightTextProperties = rightTextProperties
            return this
        }

        fun setShowHDivider(showHDivider: Boolean): Builder {
            this.showHDivider = showHDivider
            return this
        }

        fun setShowVDivider(showVDivider: Boolean): Builder {
            this.showVDivider = showVDivider
            return this
        }

        fun setTitleTextProperties(titleTextProperties: TextViewProperties?): Builder {
            this.titleTextProperties = titleTextProperties
            return this
        }

        fun sethDividerProperties(hDividerProperties: DividerProperties?): Builder {
            this.hDividerProperties = hDividerProperties
            return this
        }

        fun setvDividerProperties(vDividerProperties: DividerProperties?): Builder {
            this.vDividerProperties = vDividerProperties
            return this
        }
    }

    /**
     * interface to get click events
     */
    interface ICustomAlertDialog {

        /**
         * method to get the click event of Left Button
         */
        fun onClickCustomLeftButton()

        /**
         * method to get the click event of Right Button
         */
        fun onClickCustomRightButton()
    }
}
