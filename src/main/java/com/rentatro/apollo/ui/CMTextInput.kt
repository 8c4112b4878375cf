/*
 * A labelled text field built as a compound view: it inflates the cm_edittext layout into itself,
 * reads styled attributes over resource defaults, and wires focus, text-change and icon-click
 * listeners to the inner EditText. Focus changes move the title between the EditText hint and the
 * label TextView, switch the underline tint, and show or hide the right-hand icon. Text edits made
 * while focused clear any message and bring back the focus tint. Small integer codes from
 * attributes or setters are mapped to platform input types and IME actions.
 */
package com.rentatro.apollo.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.rentatro.apollo.R

/**
 * The constructor takes a non-null AttributeSet, so instances come from XML inflation or from a
 * caller that supplies an attribute set.
 */
open class CMTextInput(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private lateinit var view: View
    lateinit var editText: EditText
    lateinit var titleTv: TextView
    lateinit var messageTv: TextView
    private var isMultiLine = false
    /**
     * Shown as the EditText hint while the field is empty and unfocused, and in titleTv otherwise.
     */
    var title: String = ""
    /**
     * init always replaces this with a font resource id, defaulting to open_sans, so -1 only holds
     * before init runs.
     */
    var fontName: Int? = -1

    /**
     * Every color starts at -1 and is overwritten in init, first from color resources and then
     * from any matching styled attribute.
     */
    var inputErrorColor: Int = -1
    var inputSuccessColor: Int = -1
    var inputFocusColor: Int = -1
    var inputNormalColor: Int = -1
    private var labelColor: Int = -1
    private var inputBlackColor: Int = -1

    private var labelFont = resources.getDimension(R.dimen.apollo_edittext_label_font_size)
    private var inputFont = resources.getDimension(R.dimen.apollo_edittext_font_size)
    /**
     * Codes are those handled by setInputType; an isMultiLine attribute forces this to 9 whatever
     * the inputType attribute says.
     */
    internal var inputType = 10 // default: capitalise words
    /**
     * Codes are those handled by setImeOptions.
     */
    private var imeOptions = 1 // default: next
    /**
     * A value of zero or less installs no LengthFilter.
     */
    private var maxLength = -1

    lateinit var inputRightIv: ImageView
    /**
     * The click handler and handleFocusChange compare inputRightIv.drawable to this reference to
     * tell whether the icon currently shows the clear state.
     */
    private var clearIcon: Drawable? = null
    private var successIcon: Drawable? = null
    private var failureIcon: Drawable? = null

    init {
        init(context, attrs)
    }

    private fun hideKeyboard() {
        // Handler() binds to the calling thread's looper; even with zero delay the call runs only
        // after the current message finishes, so it follows the focus change that triggered it.
        Handler().postDelayed({
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(editText.windowToken, 0)
        }, 0)
    }

    /**
     * Resource defaults are loaded before the typed array is read, so each attribute read can fall
     * back to them. The layout must be inflated before any view call, because the view fields are
     * lateinit.
     */
    private fun init(context: Context, attrs: AttributeSet) {
        inputErrorColor = ContextCompat.getColor(context, R.color.apollo_edittext_error_color)
        inputSuccessColor = ContextCompat.getColor(context, R.color.apollo_edittext_success_color)
        inputFocusColor = ContextCompat.getColor(context, R.color.apollo_edittext_active_color)
        inputNormalColor = ContextCompat.getColor(context, R.color.apollo_edittext_normal_color)
        labelColor = ContextCompat.getColor(context, R.color.apollo_edittext_label_color)
        inputBlackColor = ContextCompat.getColor(context, R.color.apollo_text_input_color)

        clearIcon = ContextCompat.getDrawable(context, R.drawable.cross_icon)
        successIcon = ContextCompat.getDrawable(context, R.drawable.sucess_small_icon)
        failureIcon = ContextCompat.getDrawable(context, R.drawable.warning_small_icon)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CMTextInput, 0, 0)

        isMultiLine = typedArray.getBoolean(R.styleable.CMTextInput_isMultiLine, false)
        inputFocusColor = typedArray.getColor(R.styleable.CMTextInput_focusColor, inputFocusColor)
        inputNormalColor = typedArray.getColor(R.styleable.CMTextInput_normalColor, inputNormalColor)
        labelColor = typedArray.getColor(R.styleable.CMTextInput_labelColor, labelColor)
        inputErrorColor = typedArray.getColor(R.styleable.CMTextInput_inputErrorColor, inputErrorColor)
        inputSuccessColor = typedArray.getColor(R.styleable.CMTextInput_inputSuccessColor, inputSuccessColor)

        labelFont = typedArray.getDimension(R.styleable.CMTextInput_labelTextSize, labelFont)
        inputFont = typedArray.getDimension(R.styleable.CMTextInput_inputTextSize, inputFont)

        inputType = typedArray.getInt(R.styleable.CMTextInput_inputType, inputType)
        imeOptions = typedArray.getInt(R.styleable.CMTextInput_imeOptions, imeOptions)
        maxLength = typedArray.getInt(R.styleable.CMTextInput_maxLength, maxLength)

        title = typedArray.getString(R.styleable.CMTextInput_labelText) ?: ""

        // Inflating with this as root attaches the layout's children to this RelativeLayout and
        // returns this, so view refers to the component itself.
        val rootView = View.inflate(context, R.layout.cm_edittext, this)
        view = rootView
        titleTv = view.findViewById(R.id.text_input_tv_label)
        messageTv = view.findViewById(R.id.text_input_tv_message)
        editText = view.findViewById(R.id.text_input_edt_data)
        inputRightIv = view.findViewById(R.id.text_input_iv_state)
        fontName = typedArray.getResourceId(R.styleable.CMTextInput_fontName, R.font.open_sans)

        setImeOptions(imeOptions)

        // setFilters replaces any filters already on the EditText with this single length filter.
        if (maxLength > 0) {
            val input = InputFilter.LengthFilter(maxLength)
            editText.setFilters(arrayOf<InputFilter>(input))
        }
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelFont)
        titleTv.setTextColor(labelColor)

        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputFont)
        // The background tint colours the field's underline; inputNormalColor is the unfocused
        // state.
        editText.setBackgroundTintList(ColorStateList.valueOf(inputNormalColor))

        val givenClearIcon = typedArray.getDrawable(R.styleable.CMTextInput_clearIcon)
        if (givenClearIcon != null) clearIcon = givenClearIcon
        inputRightIv.setImageDrawable(clearIcon)

        val givenSuccessIcon = typedArray.getDrawable(R.styleable.CMTextInput_successIcon)
        if (givenSuccessIcon != null) successIcon = givenSuccessIcon

        val givenFailureIcon = typedArray.getDrawable(R.styleable.CMTextInput_failureIcon)
        if (givenFailureIcon != null) failureIcon = givenFailureIcon

        // For example, inputType=2 together with isMultiLine=true ends up as code 9.
        if (isMultiLine) inputType = 9 // multiline type
        setInputType(inputType)
        if (isMultiLine) {
            editText.setSingleLine(false)
            // This replaces the whole imeOptions value, so the action set by setImeOptions above
            // is lost for multiline fields.
            editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION)
        }
        editText.hint = title

        editText.onFocusChangeListener = OnFocusChangeListener { v, focused ->
            handleFocusChange(focused)
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // hasFocus() here is the layout's, which is true when a descendant such as
                // editText holds focus. Programmatic setText on an unfocused field therefore keeps
                // any message.
                handleTextChanged(hasFocus())
            }

            override fun afterTextChanged(s: Editable?) = Unit
        })

        inputRightIv.setOnClickListener {
            // The click only clears the field when the icon shows clearIcon; a click on another
            // drawable does nothing.
            if (inputRightIv.drawable == clearIcon) {
                editText.setText("")
                messageTv.text = ""
                // Clearing switches the field back to visible text; a password-style field keeps
                // its masking after a clear.
                if (inputType != 4 && inputType != 8) editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                // After clearing, the length is 0, so the cursor goes to the start.
                editText.setSelection(editText.text.length)
            }
        }
        fontName?.let { font ->
            val typeface = ResourcesCompat.getFont(context, font)
            titleTv.typeface = typeface
            editText.typeface = typeface
            messageTv.typeface = typeface
        }
    }

    private fun showKeyboard() {
        Handler().postDelayed({
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }, 0)
    }

    fun getText(): String {
        return editText.text.toString()
    }

    var text: String
        @JvmName("text") get() = getText()
        @JvmName("text") set(value) = setText(value)

    /**
     * Open so subclasses can extend the focus styling. On blur, text holding only characters at or
     * below a space (e.g. "   ") counts as empty: the label hides and the title returns as hint.
     */
    open fun handleFocusChange(hasFocus: Boolean) {
        if (hasFocus) {
            titleTv.visibility = View.VISIBLE
            titleTv.text = title
            editText.hint = ""
            inputRightIv.setImageDrawable(clearIcon)
            inputRightIv.visibility = View.VISIBLE
            editText.setBackgroundTintList(ColorStateList.valueOf(inputFocusColor))
        } else {
            if (editText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                titleTv.visibility = View.VISIBLE
                titleTv.text = title
            } else {
                titleTv.visibility = View.INVISIBLE
                editText.hint = title
            }
            // Only the clear icon hides on blur; any other drawable set on inputRightIv stays
            // visible.
            if (inputRightIv.drawable == clearIcon) {
                inputRightIv.visibility = View.INVISIBLE
            }
            // A pending message becomes visible once the field loses focus.
            if (!TextUtils.isEmpty(messageTv.text)) messageTv.visibility = View.VISIBLE
            editText.setBackgroundTintList(ColorStateList.valueOf(inputNormalColor))
        }
    }

    /**
     * Does nothing unless the field is focused and a message is showing; then the message is
     * removed and the tint goes back from whatever colour it had to the focus colour.
     */
    fun handleTextChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (messageTv.text.isNotEmpty()) {
                messageTv.text = ""
                messageTv.visibility = View.GONE
                editText.setBackgroundTintList(ColorStateList.valueOf(inputFocusColor))
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            editText.isEnabled = true
            inputRightIv.isEnabled = true
            // Enabled state dims the inner text_input_rl container to half opacity rather than
            // changing colours.
            findViewById<RelativeLayout>(R.id.text_input_rl).alpha = 1f
        } else {
            editText.isEnabled = false
            inputRightIv.isEnabled = false
            findViewById<RelativeLayout>(R.id.text_input_rl).alpha = 0.5f
        }
    }

    /**
     * handleFocusChange is called directly as well as through the focus listener, so the styling
     * is applied even when requestFocus or clearFocus does not change focus.
     */
    fun setFocus(focus: Boolean) {
        if (focus) {
            editText.requestFocus()
            handleFocusChange(focus)
            showKeyboard()
        } else {
            editText.clearFocus()
            handleFocusChange(focus)
            hideKeyboard()
        }
    }

    /**
     * The code is stored even when it matches no branch, in which case the EditText's IME options
     * are left as they were; codes 8 and 9 both map to IME_ACTION_UNSPECIFIED.
     */
    fun setImeOptions(imeOptions: Int) {
        this.imeOptions = imeOptions
        when (imeOptions) {
            1 -> editText.setImeOptions(EditorInfo.IME_ACTION_NEXT)
            2 -> editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
            3 -> editText.setImeOptions(EditorInfo.IME_ACTION_GO)
            4 -> editText.setImeOptions(EditorInfo.IME_ACTION_NONE)
            5 -> editText.setImeOptions(EditorInfo.IME_ACTION_PREVIOUS)
            6 -> editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
            7 -> editText.setImeOptions(EditorInfo.IME_ACTION_SEND)
            8 -> editText.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED)
            9 -> editText.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED)
        }
    }

    /**
     * Unmatched codes are stored but leave the EditText unchanged. Code 4 only sets a password
     * transformation without changing the input type, while 5, 6 and 8 set a raw numeric input
     * type and a DigitsKeyListener that limits which characters are accepted.
     */
    fun setInputType(inputType: Int) {
        this.inputType = inputType
        when (inputType) {
            1 -> editText.setInputType(InputType.TYPE_CLASS_TEXT)
            2 -> editText.setInputType(InputType.TYPE_CLASS_NUMBER)
            3 -> editText.setInputType(InputType.TYPE_CLASS_PHONE)
            4 -> editText.transformationMethod = PasswordTransformationMethod.getInstance()
            5 -> {
                editText.setRawInputType(
                    InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                )
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789."))
            }
            6 -> {
                editText.setRawInputType(
                    InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_SIGNED or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL
                )
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789.-"))
            }
            7 -> editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            8 -> {
                editText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                editText.setKeyListener(DigitsKeyListener.getInstance("0123456789"))
            }
            9 -> editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            10 -> editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        }
    }

    /**
     * Only the hint is updated here; titleTv picks up the new title on the next focus change or
     * setText.
     */
    fun setLabel(s: String) {
        title = s
        editText.hint = title
    }

    /**
     * A value of zero or less is stored but leaves any earlier length filter in place.
     */
    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
        if (maxLength > 0) {
            val input = InputFilter.LengthFilter(maxLength)
            editText.setFilters(arrayOf<InputFilter>(input))
        }
    }

    /**
     * Non-empty text shows the label at once; empty text hides it only when unfocused. The
     * EditText setText fires the text watcher, which clears a message if the field is focused.
     */
    fun setText(text: String) {
        if (text.isNotEmpty()) {
            titleTv.text = title
            titleTv.visibility = View.VISIBLE
        } else if (!editText.hasFocus()) {
            titleTv.visibility = View.INVISIBLE
        }
        editText.setText(text)
    }
}
