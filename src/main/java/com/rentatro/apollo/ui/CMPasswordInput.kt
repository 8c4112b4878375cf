/*
 * Extends the text input with a masked password field and an eye icon that toggles between hidden
 * and visible text. init loads three strength colors from resources, lets XML attributes override
 * them, shows the icon, masks the text and routes focus changes to handleFocusChange. A click on
 * the icon flips its tag, image and transformation method together. handleFocusChange moves the
 * title between a label above the field and the field's hint.
 */
package com.rentatro.apollo.ui

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.rentatro.apollo.R

open class CMPasswordInput : CMTextInput {
    private var inputWeakColor = -0x1
    private var inputStrongColor = -0x1
    private var inputAverageColor = -0x1

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet) {
        inputWeakColor =
            ContextCompat.getColor(context, R.color.apollo_edittext_password_error_color)
        inputStrongColor =
            ContextCompat.getColor(context, R.color.apollo_edittext_password_success_color)
        inputAverageColor =
            ContextCompat.getColor(context, R.color.apollo_edittext_password_warning_color)
        // Each color keeps its resource value unless the matching XML attribute is set.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CMPasswordInput, 0, 0)
        inputWeakColor =
            typedArray.getColor(R.styleable.CMPasswordInput_inputWeakColor, inputWeakColor)
        inputStrongColor =
            typedArray.getColor(R.styleable.CMPasswordInput_inputStrongColor, inputStrongColor)
        inputAverageColor =
            typedArray.getColor(R.styleable.CMPasswordInput_inputAverageColor, inputAverageColor)
        inputRightIv.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.eyeball_cross_icon
            )
        )
        inputRightIv.visibility = VISIBLE
        editText.transformationMethod = PasswordTransformationMethod.getInstance()
        editText.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                handleFocusChange(hasFocus)
            }
        }
        inputRightIv.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                // The tag records the current state: showPassword means the text is masked, so a
                // click reveals it. Any other tag, including none set yet, leads to the masking
                // branch.
                if (inputRightIv.tag.toString()
                        .equals("showPassword", ignoreCase = true)
                ) {
                    inputRightIv.tag = "hidePassword"
                    inputRightIv.setImageResource(R.drawable.eyeball_icon)
                    editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    // Puts the cursor after the last character, e.g. at index 8 for an 8-character
                    // password, once the transformation is swapped.
                    editText.setSelection(editText.text.length)
                } else {
                    inputRightIv.tag = "showPassword"
                    inputRightIv.setImageResource(R.drawable.eyeball_cross_icon)
                    editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    editText.setSelection(editText.text.length)
                }
            }
        })
    }

    public override fun handleFocusChange(hasFocus: Boolean) {
        if (!hasFocus) {
            val s: String = editText.text.toString()
            // Drops leading and trailing characters up to the space code, so an input of only
            // spaces counts as empty.
            val trimmed: String = s.trim { it <= ' ' }
            if (trimmed.length > 0) {
                editText.visibility = VISIBLE
                titleTv.text = title
            } else {
                // With no text the title leaves the label row and reappears as the hint, so the
                // field never shows it twice.
                titleTv.visibility = INVISIBLE
                editText.hint = title
            }
            if (!TextUtils.isEmpty(messageTv.text)) {
                messageTv.visibility = VISIBLE
            }
            // Unfocused fields use the normal tint; the focused branch below uses the focus tint
            // and clears the hint because the title is then shown as a label.
            editText.backgroundTintList = ColorStateList.valueOf(inputNormalColor)
        } else {
            titleTv.visibility = VISIBLE
            titleTv.text = title
            editText.hint = ""
            editText.backgroundTintList = ColorStateList.valueOf(inputFocusColor)
        }
    }

}
