/*
 * Gathers top-level helpers used across screens: a radio-button colour list, keyboard hiding,
 * toasts and simple alerts, a settings shortcut, password-rule checks, Button extension versions
 * of enable and disable, and lookups of a file's name and extension from a Uri. The Uri helpers
 * branch on the scheme: content Uris go through a ContentResolver query, file Uris read the path
 * directly, and any other scheme yields null.
 */
package com.rentatro.inc.lifeatwork.common.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import com.rentatro.inc.lifeatwork.platform.common.utilities.LogUtils

import java.io.File
import java.util.regex.Pattern

/**
 * Multiple Radio button Color changes
 */
fun getRadioButtonColorStateList(): ColorStateList {
    // ColorStateList picks the first state set that matches, so unchecked buttons get light gray
    // and checked ones get the blue rgb(47, 85, 221).
    return ColorStateList(
        arrayOf(
            intArrayOf(
                -android.R.attr.state_checked
            ),
            intArrayOf(
                android.R.attr.state_checked
            )
        ), intArrayOf(
            Color.LTGRAY, Color.rgb(47, 85, 221)
        )
    )
}

/**
 * Hide the Keyboard for the given activity
 * @param activity
 */
fun hideKeyboard(activity: Activity) {
    val inputMethodManager =
        activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the focused view's window token, or a new View's token when nothing has focus, so the
    // call always has a view to ask.
    inputMethodManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
}


/**
 * showToast Android Kotlin Extension
 * @param msg
 */
fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}


fun openAppNotificationSettings(context: Context) {
    val intent = Intent();
    // These literals are the values of Settings.ACTION_APP_NOTIFICATION_SETTINGS and
    // Settings.EXTRA_APP_PACKAGE, so the intent targets this app's notification settings page.
    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
    intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName);
    context.startActivity(intent)
}

fun showAlertWithHeader(
    title: String?,
    message: String?,
    buttonText: String?,
    context: Context?,
) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(title)

    builder.setMessage(message)
        .setCancelable(false)
        .setPositiveButton(
            buttonText,
            DialogInterface.OnClickListener { _, _ -> }
        )

    // Any exception from showing is printed and swallowed, so callers get no error signal. The OK
    // button does nothing beyond closing the dialog.
    try {
        builder.show()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}


/**
 * UX Check Of Numaric
 *
 */
fun checkNumeric(resultPasswd: String?): Boolean {
    val numPattern =
        Pattern.compile("[0-9]+") //consists of digits 0-9


    // Examples: "0123" gives true; "12a" gives false; "" gives false because + needs at least one
    // digit.
    val numMatcher = numPattern.matcher(resultPasswd)
    // matches() is true only when the whole input is digits. A null input throws.
    return if (numMatcher.matches()) true else false
}

fun checkConsecutive(resultPasswd: String?): Boolean {
    val consecutive = Pattern.compile(
        "01234567|" +
                "12345678|" +
                "23456789|" +
                "34567890|" +
                "45678901|" +
                "012345|" +
                "123456|" +
                "234567|" +
                "345678|" +
                "456789|" +
                "567890|" +
                "987654|" +
                "876543|" +
                "765432|" +
                "654321|" +
                "543210",
        Pattern.CASE_INSENSITIVE
    )

    val consecutiveMatcher = consecutive.matcher(resultPasswd)

    // find() searches anywhere in the input, so "ab123456" is true through "123456". A run shorter
    // than six digits, such as "12345", gives false.
    return consecutiveMatcher.find()
}

fun checkRepeating(resultPasswd: String?): Boolean {
    // Each character must not be followed by five more copies of itself, so the result is true
    // only when no character appears six or more times. "aaaaa1" is true, "aaaaaa" is false, and
    // "" is false because + needs at least one character.
    val repeating = Pattern.compile("^((.)(?!(.*\\2){5}))+\$")

    val repeatingMatcher = repeating.matcher(resultPasswd)

    return repeatingMatcher.find()
}

fun Button.disableButton() {
    typeface = FontUtils.getCustomizeSemiBoldFont(context)
    alpha = .6f
    isClickable = false
    isFocusable = false
    isEnabled = false
    this.background.colorFilter = BlendModeColorFilter(
        ContextCompat.getColor(this.context, R.color.new_button_bg_color),
        BlendMode.COLOR
    )
}

fun Button.enableButton() {
    typeface = FontUtils.getCustomizeSemiBoldFont(context)
    isClickable = true
    isFocusable = true
    isEnabled = true
    alpha = 1f

    // Unlike ButtonUtils.enableButton, branding applies whenever the flag is set, whatever context
    // hosts the button.
    if (showBrandingColor) {
        BrandingViews(context).handleButtonColor(this, "buttonsColor")
    } else {
        this.background.colorFilter = BlendModeColorFilter(
            ContextCompat.getColor(this.context, R.color.new_button_bg_color),
            BlendMode.COLOR
        )
    }
}


/**
 * The annotation silences the lint warning that getColumnIndex may return -1. Any exception during
 * the query or the read makes the function return null.
 */
@SuppressLint("Range")
private fun getCursorContent(context: Context, uri: Uri): String? {
    return try {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        cursor?.let {
            var fileName: String? = null
            // Only the first row's DISPLAY_NAME is read. An empty cursor leaves fileName null, and
            // a null cursor makes the whole let return null.
            if (it.moveToFirst()) {
                LogUtils.e("TAG", "getCursorContent: ${it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))}")
                fileName = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            }
            it.close()
            fileName
        }
    } catch (e: Exception) {
        null
    }
}


private fun getCursorContentExtension(context: Context, uri: Uri): String? {
    return try {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        cursor?.let {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            val extension: String? = if (it.moveToFirst()) {
                // The cursor only confirms that a row exists; the extension comes from the
                // resolver's MIME type, so "image/jpeg" maps to "jpg".
                mimeTypeMap.getExtensionFromMimeType(context.contentResolver.getType(uri))
            } else null
            it.close()
            extension
        }
    } catch (e: Exception) {
        null
    }
}


fun Context.getFileExtension(uri: Uri): String? {
    return when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> return getCursorContentExtension(this, uri)
        // Kotlin's File.extension is the text after the last dot of the name, so "report.tar.gz"
        // gives "gz" and a name with no dot gives "". A file Uri without a path makes the !!
        // throw.
        ContentResolver.SCHEME_FILE -> return File(uri.path!!).extension
        else -> null
    }
}

fun Context.getFileName(uri: Uri): String? {
    return when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> return getCursorContent(this, uri)
        // For file Uris the name is the last path segment, taken without any resolver query.
        ContentResolver.SCHEME_FILE -> return File(uri.path!!).name
        else -> null
    }
}
