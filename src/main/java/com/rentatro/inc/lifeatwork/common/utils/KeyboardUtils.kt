package com.rentatro.inc.lifeatwork.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

class KeyboardUtils(mainActivity: Activity) {

    private var activity: Activity
    /**
     * Constructor
     * @param mainActivity Activity
     */
    init {
        activity = mainActivity
    }

    /**
     * Hide the soft keyboard
     */
    fun hideKeyboard() {
        // Check if no view has focus:
        val inputManager = activity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // With no focused view, a fresh View has no window token, so this call does nothing.
        inputManager.hideSoftInputFromWindow(
            (activity.currentFocus
                ?: View(activity)).windowToken, 0
        )
    }

    /**
     * Forwards editor actions of the edit text to the key pad
     * @param editText EditText
     * @param keypad IKeypad?
     */
    @SuppressLint("CheckResult")

    fun keypadFunctionality(
        editText: EditText,
        keypad: IKeypad?
    ) = editText.setOnEditorActionListener { view, actionId, event ->
        onEditorAction(keypad, view, actionId, event)
    }


}

private fun onEditorAction(
    keypad: IKeypad?,
    view: TextView,
    actionId: Int,
    event: KeyEvent?
): Boolean {

    // Returning true consumes the editor action; returning false lets the platform run its default
    // behaviour, such as moving focus or closing the keyboard.
    if (keypad != null) {
        keypad.onClick(actionId)
        return true
    } else {
        return false
    }
}
