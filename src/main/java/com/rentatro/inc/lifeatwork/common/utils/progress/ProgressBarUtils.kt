/*
 * Wraps one lazily built Dialog as a loading overlay for the context given at construction. show
 * builds the dialog on first use and displays it unless it is already visible. dismiss only closes
 * it, so it can be shown again, while hide also drops it, so the next show builds a fresh one.
 */
package com.rentatro.inc.lifeatwork.common.utils.progress

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.Window
import com.rentatro.inc.lifeatwork.R

/**
 * Full-screen, non-cancelable loading indicator (layout loading_progress) shown over the given
 * screen. The dialog is created on the first show.
 */
class ProgressBarUtils(private val context: Context) {
    /**
     * Null until the first show and again after hide; the same instance is reused between show and
     * dismiss calls.
     */
    private var dialog: Dialog? = null

    fun show() {
        // A dialog cannot be attached to a finishing or destroyed activity.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        val progressDialog = dialog ?: createDialog().also { dialog = it }
        // Guarded so that repeated show calls, for example from overlapping requests, do not show
        // the same dialog twice.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }

    fun dismiss() {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Removes the indicator for good, as the screen that shows it is going away.
     */
    fun hide() {
        dismiss()
        dialog = null
    }

    private fun createDialog(): Dialog {
        val progressDialog = Dialog(context)
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        progressDialog.setContentView(R.layout.loading_progress)
        progressDialog.setCancelable(false)
        progressDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        progressDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return progressDialog
    }
}
