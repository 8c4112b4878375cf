/*
 * Static Android framework helpers: app resources via the Infra singleton's application context,
 * device and SDK info, a FileProvider URI for a fresh temp JPEG, and screen metrics from a
 * WindowManager. Each member is @JvmStatic so Java callers skip the object instance; the height
 * and width properties rebuild full metrics on each read.
 */
package com.evdedex.infra.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.content.FileProvider
import com.evdedex.infra.Infra
import java.io.File
import java.io.IOException

object AndroidFrameworkUtils {

    @JvmStatic
    val resources: Resources
        get() = Infra.instance.applicationContext.resources

    @JvmStatic
    fun getManufacturer(): String {
        return android.os.Build.MANUFACTURER
    }

    @JvmStatic
    fun Context.getAppVersion(): String {

        // Flags 0 asks only for basic PackageInfo; getPackageInfo throws NameNotFoundException for
        // an unknown package.
        return packageManager.getPackageInfo(packageName, 0).versionName
    }

    @JvmStatic
    fun getSdkVersion() = Build.VERSION.SDK_INT

    @JvmStatic
    @Throws(IOException::class)
    fun getUriForFile(context: Context, storageDir : File?): Uri {
        // The authority must match a provider declared for this package; each call creates a new
        // empty temp file, in the system temp dir when storageDir is null.
        return FileProvider.getUriForFile(
            context,
            Infra.getFileProviderAuthorityPrefix() + context.packageName,
            File.createTempFile("image", ".jpg", storageDir));
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    val WindowManager.displayMetrics: DisplayMetrics
        get() {
            val displayMetrics = DisplayMetrics()
            // A null display leaves every metric at its default zero.
            this.defaultDisplay?.getMetrics(displayMetrics)
            return displayMetrics
        }

    @JvmStatic
    val WindowManager.displayMetricsHeight: Int
        get() = this.displayMetrics.heightPixels

    @JvmStatic
    val WindowManager.displayMetricsWidth: Int
        get() = this.displayMetrics.widthPixels


    @JvmStatic
    fun obtainStyledAttributesByResID(activity: Activity?, attrID: Int): TypedArray? {
        // Returns null when activity or its theme is null; the caller should recycle the
        // TypedArray.
        return activity?.theme?.obtainStyledAttributes(
            intArrayOf(attrID)
        )
    }
}
