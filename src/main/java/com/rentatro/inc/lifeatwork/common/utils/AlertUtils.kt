/*
 * Shows alert dialogs in two styles. setAlertBox builds a platform AlertDialog, first swapping the
 * message for a localized no-internet or server-down text when the input calls for it. showAlert
 * assembles the app's custom dialog through CustomAlertDialog.Builder and takes its card, text,
 * divider and button styling from CustomAlertUtils. The object keeps one shared dialog field,
 * which each setAlertBox call overwrites; showAlert keeps no state.
 */
package com.rentatro.inc.lifeatwork.common.utils

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog

import common.alert.CustomAlertUtils

object AlertUtils {

    /**
     * Holds the last dialog built by setAlertBox and is replaced on every call, so only the newest
     * dialog is reachable here.
     */
    private var alert: AlertDialog? = null

    fun setAlertBox(
        context: Context,
        title: String?,
        message: String?,
        buttonText: String?,
        cancelable: Boolean,
        errorCode: Int,
    ) {
        var msg = message

        if(msg != null && msg.isNotEmpty()) {
            // A message holding this connection-failure text is replaced by the localized
            // NoInternet string; other messages pass through unchanged.
            if(
                msg.contains("Failed to connect to portal.example")) {
                msg = context.getString(R.string.NoInternet)
            }
        }

        // This runs after the connection-text swap, so these codes win: a 503 whose message holds
        // the connection-failure text still shows ErrorServerdown.
        if (errorCode == 404 || errorCode == 503) {
            msg = context.getString(R.string.ErrorServerdown)
        }

        val builder = AlertDialog.Builder(context)

        // The positive button only dismisses the dialog; no click result is passed back to the
        // caller.
        builder.setMessage(msg)
            .setCancelable(cancelable)
            .setPositiveButton(
                buttonText,
                DialogInterface.OnClickListener { di, i -> dismissDialog(di, i)})

        alert = builder.create()
        alert!!.setTitle(title)

        alert?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        alert!!.show()
    }

    private fun dismissDialog(di: DialogInterface, i: Int) {
        di.dismiss()
    }


    /**
     * Function to show custom alert dialog box
     * @param context
     * @param title
     * @param message
     * @param leftButtonText left button is shown only when not empty
     * @param rightButtonText right button is shown only when not empty
     * @param iCustomAlertDialog button click callbacks
     */

    fun showAlert(
        context: Context?,
        title: String,
        message: String,
        leftButtonText: String = "",
        rightButtonText: String = "",
        iCustomAlertDialog: CustomAlertDialog.ICustomAlertDialog,
    ) {
        val customAlertDialog = CustomAlertDialog.Builder()
            .setCancelable(false)
            .setContext(context)
            .setCardProperties(context?.let { CustomAlertUtils.getCardProperties(it) })
            .setTitleTextProperties(
                if (title.isNotEmpty() && title.length > 1) {
                    // A title shorter than two characters, or a null context, leaves the title
                    // properties null, so "Hi" gets a title and "A" does not.
                    context?.let {
                        CustomAlertUtils.getDialogTitle(it, title, true)
                            .build()
                    }
                } else {
                    null
                }
            )
            .setMessageTextProperties(
                context?.let {
                    // Because of the !!, context must be non-null here; a null context throws
                    // before any dialog is built.
                    CustomAlertUtils.getDialogMessage(it, message, false)
                }!!.build()
            )
            .setShowHDivider(true)
            .sethDividerProperties(CustomAlertUtils.getHDividerProperties(context).build())
            .setShowVDivider(true)
            .setvDividerProperties(CustomAlertUtils.getVDividerProperties(context).build())

            .apply {
                // Each button is configured only for non-empty text, so the default "" omits it; a
                // caller that wants a single OK button passes only rightButtonText.
                if (leftButtonText != "") {
                    setLeftButtonTextProperties(
                        CustomAlertUtils.getLeftButtonTextProperties(context, leftButtonText)
                            .build()
                    )
                }
                if (rightButtonText != "") {
                    setRightTextProperties(
                        CustomAlertUtils.getRightButtonTextProperties(context, rightButtonText)
                            .build()
                    )
                }
            }
            .setICustomAlertDialog(iCustomAlertDialog)
            .build()
        customAlertDialog.showDialog()
    }
}
