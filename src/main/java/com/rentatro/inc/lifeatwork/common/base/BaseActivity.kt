/*
 * Base activity that screens extend to share session handling, dialogs, navigation, fragment and
 * header helpers. onCreate must run first: it fills the lateinit context, activity, progress and
 * preference helpers, then registers the screen with the application's session timer. The network
 * layer calls back through IDomainReachable to store session cookies or report errors. The
 * application calls back through LogoutSessionListener when the session ends, and logout then
 * clears cookies and returns to the splash screen. The sessionIsExpire field and the
 * companion-object flags carry state between these callbacks, lifecycle methods and all screens in
 * the process.
 */
package com.rentatro.inc.lifeatwork.common.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.rentatro.inc.lifeatwork.LifeAtWorkApplication
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.alert.LogoutSessionListener
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.WebViewUtils
import com.rentatro.inc.lifeatwork.common.utils.progress.ProgressBarUtils
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.common.view.pdfview.PdfActivity
import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import com.rentatro.inc.lifeatwork.modules.launcher.SplashScreen
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity
import com.rentatro.inc.lifeatwork.modules.login.mfa.MFADeviceVerificationActivity
import com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete.RegistrationCompleteActivity
import com.rentatro.inc.lifeatwork.modules.registration.welcome.BeginRegistrationActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

import common.alert.CustomAlertUtils

import java.io.File

/**
 * Implements IDomainReachable to receive session tokens and error callbacks, and
 * LogoutSessionListener so the application can force a logout; subclasses inherit all behaviour
 * below once super.onCreate has run.
 */
abstract class BaseActivity() : AppCompatActivity(), IDomainReachable, LogoutSessionListener{
    private lateinit var progressBarUtils: ProgressBarUtils
    /**
     * Set when a logout arrives while the app is in the background or a timeout message is already
     * flagged; onResume consumes it and runs logout once.
     */
    private var sessionIsExpire: Boolean = false
    private var LastTime: Long = 0
    /**
     * Name of the private preferences file opened by sharedPreference; the only key written to it
     * here is the last-interaction timestamp.
     */
    private val PREF_FILE      = "App_Pref"
    private val KEY_SP_LAST_INTERACTION_TIME = "KEY_SP_LAST_INTERACTION_TIME"

    /**
     * Both point at this instance after onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var activity: AppCompatActivity
    private lateinit var sharedPrefHelper:SharedPrefHelper

    /**
     * Opens the file again on every read; an override returning null would make the !! calls in
     * checkAndStartUserSession and logout throw.
     */
    open val sharedPreference: SharedPreferences?
        get() = getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)


    /**
     * The fields are assigned before checkAndStartUserSession because that call reads activity and
     * sharedPreference.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        activity=this
        progressBarUtils = ProgressBarUtils(this)
        sharedPrefHelper= SharedPrefHelper(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        checkAndStartUserSession()
    }

    /**
     * On screens outside the login and registration flow, registers this activity as the session
     * listener, tells the application a user interaction happened and stores the current time; on
     * excluded screens nothing is recorded, so a user who is not logged in is never timed out.
     */
    private fun checkAndStartUserSession() {
        if(isActivityValidForSession()){
            (application as LifeAtWorkApplication).registerSessionListener(this)
            (application as LifeAtWorkApplication).onUserInteracted()
            sharedPreference!!.edit().putLong(KEY_SP_LAST_INTERACTION_TIME,System.currentTimeMillis()).apply()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike showLoading and hideLoading this call has no isInitialized check; it relies on
        // onCreate having assigned progressBarUtils.
        progressBarUtils.hide()
    }

    /**
     * The isInitialized guard lets subclasses call this before onCreate without an exception; the
     * call is then simply skipped.
     */
    open fun showLoading() {
        if (::progressBarUtils.isInitialized) {
            progressBarUtils.show()
        }
    }

    open fun hideLoading() {
        if (::progressBarUtils.isInitialized) {
            progressBarUtils.dismiss()
        }
    }

    fun showToastMessage(message: String) {
        Toast.makeText(this@BaseActivity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The intent is built on applicationContext; isNewClean adds NEW_TASK and CLEAR_TASK so the
     * destination becomes the only activity in its task, and isFinish ends this screen after
     * starting it, e.g. (X, null, true, true) leaves only X.
     */
    fun launchActivity(destActivity:Class<*>, bundle: Bundle?, isNewClean: Boolean, isFinish: Boolean) {
        val intent= Intent(applicationContext, destActivity)
        bundle?.let { intent.putExtras(it) }
        if (isNewClean) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
        if (isFinish) {
            finish()
        }
    }

    /**
     * Rebuilt on each read from the stored cookie string and the two nexGen preference entries, so
     * it reflects whatever the token callbacks or setNexGenSession last saved.
     */
    val nexGenSession: CookiesModel
        get() {
            val nexGenSession = CookiesModel()
            val utils=SessionUtils()
            nexGenSession.smSession = utils.getCookieString(sharedPrefHelper)
            nexGenSession.ngSession = sharedPrefHelper.getString("nexGenSession")
            nexGenSession.ngAuthentication = sharedPrefHelper.getString("nexGenAuth")

            return nexGenSession
        }

    /**
     * The exact value LOGGEDOFF triggers logout; any other non-blank token longer than 10
     * characters is stored as the SM session, while blank or shorter values such as a 3-character
     * string are ignored.
     */
    override fun didReceiveSessionToken(session: String?) {
        if (session != null && !session.isBlank() && session.isNotEmpty() && session.contentEquals("LOGGEDOFF")) {
            logout()
        }else if (session!=null && !session.isBlank() && session.length>10){
            val utils=SessionUtils()
            utils.setSMSESSION(session,sharedPrefHelper)
        }
    }

    override fun didReceiveSessionTokenNexGen(cookiesModel: CookiesModel) {
        val utils=SessionUtils()
        utils.setNexGenSession(cookiesModel,sharedPrefHelper)
    }
    /**
     * The application-wide isDomainReachableError flag is raised before the OK-only alert and
     * cleared only when the user taps OK, so other code reading it sees the error while the dialog
     * is open.
     */
    override fun didReceiveDomainReachableError(code: Int) {
        hideLoading()
        LifeAtWorkApplication.isDomainReachableError = true
        val title = this@BaseActivity.getString(R.string.error)
        val message = this@BaseActivity.getString(R.string.ErrorIamLogin)
        val rightButtonTxt = this@BaseActivity.getString(R.string.ok)

        // Passing an empty left text means showAlert adds no left button.
        showAlert(title, message, "", rightButtonTxt,
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {
                }
                override fun onClickCustomRightButton() {
                    LifeAtWorkApplication.isDomainReachableError = false
                }
            })
    }

    /**
     * The dialog text comes from the session_expired_message resource, and both buttons only close
     * the dialog.
     */
    override fun didReceiveSessionTimeOutError(message: String?) {
        hideLoading()
        val title = this@BaseActivity.getString(R.string.error)
        val messageStr = this@BaseActivity.getString(R.string.session_expired_message)
        val rightButtonTxt = this@BaseActivity.getString(R.string.ok)

        showAlert(title, messageStr, "", rightButtonTxt,
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {
                }
                override fun onClickCustomRightButton() {
                }
            })
    }

    /**
     * Builds a non-cancelable dialog; a title of one character or less is dropped, an empty button
     * text leaves that button out, and nothing is shown once the activity is finishing or
     * destroyed, since a dialog cannot be attached to a dead window.
     */
    open fun showAlert( title:String, message:String, leftButtonText:String, rightButtonText:String, iCustomAlertDialog: CustomAlertDialog.ICustomAlertDialog) {
        val builder = CustomAlertDialog.Builder()
            .setCancelable(false)
            .setContext(this)
            .setCardProperties(CustomAlertUtils.getCardProperties(this))
            .setTitleTextProperties(if (title.isNotEmpty() && title.length > 1) CustomAlertUtils.getDialogTitle(this, title, true).build() else null)
            .setMessageTextProperties(CustomAlertUtils.getDialogMessage(this, message, false).build())
            .setShowHDivider(true)
            .sethDividerProperties(CustomAlertUtils.getHDividerProperties(this).build())
            .setShowVDivider(true)
            .setvDividerProperties(CustomAlertUtils.getVDividerProperties(this).build())
            .setICustomAlertDialog(iCustomAlertDialog)
        if (leftButtonText != "") {
            builder.setLeftButtonTextProperties(CustomAlertUtils.getLeftButtonTextProperties(this, leftButtonText).build())
        }
        if (rightButtonText != "") {
            builder.setRightTextProperties(CustomAlertUtils.getRightButtonTextProperties(this, rightButtonText).build())
        }
        if(!activity.isFinishing && !activity.isDestroyed)
            builder.build().showDialog()
    }

    /**
     * Same builder as showAlert, but the caller controls cancelability, title and message styling
     * and both dividers; a null or empty button text omits that button, and there is no finishing
     * check, so the caller must call it on a live activity.
     */
    open fun showErrorMessage(isCancel: Boolean, title: String,isTitle:Boolean, titleColor: String,message: String,isMessage:Boolean,isHdivider:Boolean,isVdivider:Boolean,leftButton: String?, rightButton: String?, iCustomDialog: CustomAlertDialog.ICustomAlertDialog?) {
        val builder = CustomAlertDialog.Builder()
            .setCancelable(isCancel)
            .setContext(this)
            .setCardProperties(CustomAlertUtils.getCardProperties(this))
            .setTitleTextProperties(if (title.isNotEmpty() && title.length > 1) CustomAlertUtils.getDialogTitle(this, title, isTitle).build() else null)
            .setMessageTextProperties(CustomAlertUtils.getDialogMessage(this, message,isMessage).build())
            .setShowHDivider(isHdivider)
            .sethDividerProperties(CustomAlertUtils.getHDividerProperties(this).build())
            .setShowVDivider(isVdivider)
            .setvDividerProperties(CustomAlertUtils.getVDividerProperties(this).build())
            .setICustomAlertDialog(iCustomDialog)

        leftButton?.let {
            if(it.isNotEmpty()) {
                builder.setLeftButtonTextProperties(CustomAlertUtils.getLeftButtonTextProperties(this, leftButton).build())
            }
        }
        rightButton?.let {
            if(it.isNotEmpty()) {
                builder.setRightTextProperties(CustomAlertUtils.getRightButtonTextProperties(this, rightButton).build())
            }
        }
        builder.build().showDialog()
    }

    /**
     * Used first in permissionDeniedMessage; true only when CAMERA is granted.
     */
    private fun checkCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Check if Photos permission is granted
     * @return true if permission is granted, false otherwise
     */
    private fun checkPhotosPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_MEDIA_IMAGES
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Check if Storage permissions are granted
     * @return true if both permissions are granted, false otherwise
     */
    private fun checkStoragePermission(): Boolean {
        // Both read and write must be granted; permissionDeniedMessage consults this only below
        // Android 13.
        val readStorage = ContextCompat.checkSelfPermission(
            context, Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        val writeStorage = ContextCompat.checkSelfPermission(
            context, Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        return readStorage && writeStorage
    }
    /**
     * Font getters delegate to FontUtils so subclasses can override the typeface used in headers.
     */
    open fun getOpenSansRegular(context: Context): Typeface {
        return FontUtils.getCustomizeRegularFont(context)
    }
    open fun getOpenSansSemiBold(context: Context): Typeface {
        return FontUtils.getCustomizeSemiBoldFont(context)
    }
    open fun getSFProRegular(context: Context):Typeface{
        return FontUtils.getSFProRegular(context)
    }

    /**
     * Debounces taps with the companion flag shared by every activity: a call within 2000 ms of
     * the last accepted one, from any screen, is ignored, e.g. taps at 0 ms and 500 ms open one
     * viewer and a tap at 2100 ms opens another.
     */
    open fun openPdf(pdfUrl: String) {
        if (!isPdfClicked) {
            isPdfClicked = true
            Handler(Looper.getMainLooper()).postDelayed({
                isPdfClicked = false
            }, 2000)
            openDownloadedAttachment(pdfUrl)
        }
    }

    /**
     * Marks the app as not running; when switching screens, the outgoing screen's onPause runs
     * before the incoming onResume sets it back to true.
     */
    override fun onPause() {
        LastTime = System.currentTimeMillis()
        super.onPause()
        (application as LifeAtWorkApplication).setApplicationRunning(false)
    }

    override fun onResume() {
        super.onResume()
        (application as LifeAtWorkApplication).setApplicationRunning(true)
        // Right after setting running to true, a logout deferred by onSessionLogout is carried out
        // once, and only on screens that take part in the session.
        if((application as LifeAtWorkApplication).getApplicationIsRunning() && sessionIsExpire && isActivityValidForSession()){
            sessionIsExpire = false
            logout()
        }
    }
    /**
     * Get appropriate permission denied message based on missing permissions
     * @return permission denied message or general message if all permissions are granted
     */
    val permissionDeniedMessage: String
        get() {
            var permissionMsg = ""
            try {
                if (!this.checkCameraPermission()) {
                    permissionMsg =
                        context.getString(R.string.access_camera_permission_message)
                    return permissionMsg
                }
                val sdkVersion = Build.VERSION.SDK_INT
                 if (sdkVersion >= Build.VERSION_CODES.TIRAMISU) {
                    if (!this.checkPhotosPermission()) {
                        permissionMsg =
                            context.getString(R.string.access_photos_permission_message)
                        return permissionMsg
                    }
                } else {
                    if (!this.checkStoragePermission()) {
                        permissionMsg =
                            context.getString(R.string.access_storage_is_required)
                        return permissionMsg
                    }
                }
                return context.getString(R.string.permission_forcefully_denied)
            } catch (e: Exception) {
                return context.getString(R.string.permission_forcefully_denied)
            }
        }

    /**
     * Logs out at once only when the app is in the foreground and no timeout message is flagged;
     * otherwise it defers by setting sessionIsExpire. Since logout sets that flag to true, later
     * callbacks are deferred while it stays true.
     */
    override fun onSessionLogout() {
        if(!((application as LifeAtWorkApplication).getApplicationIsRunning())
            || sharedPrefHelper.getBool("isSessionTimeoutMessageShowing")){
            sessionIsExpire = true
        }else{
            sessionIsExpire = false
            logout()
        }
    }

    /**
     * False for splash, registration start and completion, login and MFA screens; these neither
     * register with the session timer nor log out on resume.
     */
    private fun isActivityValidForSession():Boolean{
        return !(activity is SplashScreen
                || activity is BeginRegistrationActivity || activity is RegistrationCompleteActivity
                ||activity is LoginActivity
                || activity is MFADeviceVerificationActivity)
    }

    /**
     * Clears WebView cookies, cancels the application timer, flags the timeout message and removes
     * the last-interaction stamp before navigating; if the app is in the background the cleanup
     * still happens but navigation is skipped. Exceptions are printed and not rethrown.
     */
    open fun logout() {
        try {
            hideLoading()
            val utils=WebViewUtils(this)
            utils.clearCookies()
            (application as LifeAtWorkApplication).cancelTimer()
            sharedPrefHelper.saveBool("isSessionTimeoutMessageShowing",true)
            sharedPreference!!.edit().remove(KEY_SP_LAST_INTERACTION_TIME).apply()
            runOnUiThread{
                // Return to the splash screen, clearing the back stack
                if((application as LifeAtWorkApplication).getApplicationIsRunning()){
                    val i = Intent(
                        context,
                        SplashScreen::class.java
                    )
                    i.putExtra("loggedout", true)
                    // Clearing the whole task means Back cannot return to screens that were shown
                    // while logged in.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(i)
                    finish()
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Each touch or key event refreshes the session timer and timestamp through
     * checkAndStartUserSession.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        checkAndStartUserSession()
    }

    companion object {
        /**
         * Companion values are static, so every activity in the process reads and writes the same
         * copies.
         */
        var selectedSource: String = ""
        var isPdfClicked = false
        var isDownloadedClicked = false

        /**
         * Returns a subfolder of the public Downloads directory; mkdir creates only the last level
         * and its result is not checked, so the returned File may not exist.
         */
        fun getFileDirectory(): File {
            val libDirectory = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
                        + "/Life@Work"
            )
            if (!libDirectory.exists()) {
                libDirectory.mkdir()
            }
            return libDirectory
        }

        /**
         * Appends _1, _2 and so on to the part of the name before its first dot and forces a .pdf
         * extension until a free name is found in getFileDirectory, e.g. existing report.v2.pdf
         * leads to report_1.pdf, then report_2.pdf; a name with no dot makes indexOf return -1 and
         * substring throws.
         */
        fun checkFileAlreadyExist(dFile: File):File {
            var file=dFile
            var i=1
            while(file.exists()){
                val str: String = dFile.getName()
                    .substring(0, dFile.getName().indexOf(".")) + "_${i}" + ".pdf"
                file= File(getFileDirectory(), str)
                i++
            }
            return file
        }
        /**
         * Same numbering loop as checkFileAlreadyExist, but each candidate gets a .jpeg extension.
         */
        fun checkImageAlreadyExist(dFile: File):File {
            var file=dFile
            var i=1
            while(file.exists()){
                val str: String = dFile.getName()
                    .substring(0, dFile.getName().indexOf(".")) + "_${i}" + ".jpeg"
                file= File(getFileDirectory(), str)
                i++
            }
            return file
        }

    }

    /**
     * Only a non-null, non-empty URL opens PdfActivity, passed with BLOB_URL false; this screen
     * stays on the back stack and is not finished.
     */
    private fun openDownloadedAttachment(fileUrl: String?) {
        if (fileUrl != null && fileUrl.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putString(WebServiceURL.URL, fileUrl)
            bundle.putBoolean(WebServiceURL.BLOB_URL, false)
            launchActivity(PdfActivity::class.java, bundle, false, false)
        }
    }


    /**
     * Stores the cookies through SessionUtils in the same way as didReceiveSessionTokenNexGen, for
     * callers outside the network callback.
     */
    fun setNexGenSession(cookiesModel: CookiesModel) {
        val sessionUtils = SessionUtils()
        sessionUtils.setNexGenSession(cookiesModel,sharedPrefHelper)
    }

    /**
     * A containerId of 0 throws before the try block. fragTag is derived from the fragment class's
     * simpleName, so there is one tag per class. If popping the activity back stack to that tag
     * succeeds, nothing is added; otherwise an existing fragment found by tag is reused or a new
     * one is built through its no-arg constructor, and if that construction fails the fragment
     * stays null and nothing is added. The transaction runs on the given child manager after
     * supportFragmentManager flushes its pending work, and an IllegalStateException is printed and
     * swallowed.
     */
    open fun addChildFragment(childFragmentManager:FragmentManager, containerId: Int, fragmentClass: Class<*>, tag: String?,  addToBackStack: Boolean, bundle: Bundle?, targetFragment: Fragment?, reqCodeToTarget: Int, tagExists: Boolean) {
        if (containerId == 0)
            throw NullPointerException("ContainerId cannot be null")
        var fragment: Fragment? = null
        var fragTag: String
        try {
            fragTag = if (tag != null && tag == "") {
                fragmentClass.simpleName + tag
            } else {
                fragmentClass.simpleName
            }
            val isPop = supportFragmentManager.popBackStackImmediate(fragTag, 0)
            if(!isPop){
                fragment = supportFragmentManager.findFragmentByTag(fragTag)
                if (fragment == null) {
                    try {
                        fragment = fragmentClass.newInstance() as Fragment
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                }
                fragment?.let {
                    when {
                        // BaseFragment receives the bundle through setBundle as well as through
                        // arguments; other fragments get arguments only, and a null bundle leaves
                        // both untouched.
                        it is BaseFragment && bundle != null -> {
                            it.setBundle(bundle)
                            it.arguments = bundle
                        }
                        it !is BaseFragment && bundle != null -> it.arguments = bundle
                    }
                    if (targetFragment != null)
                        it.setTargetFragment(targetFragment, reqCodeToTarget)
                    val frg = childFragmentManager
                    val ft = frg.beginTransaction()
                    ft.add(containerId, it, fragTag)
                    if (addToBackStack)
                        ft.addToBackStack(fragTag)
                    supportFragmentManager.executePendingTransactions()
                    ft.commit()
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same tag, pop, reuse and bundle steps as addChildFragment, but replace removes
     * whatever fragments are in the container before adding this one.
     */
    open fun replaceChildFragment(childFragmentManager:FragmentManager,containerId: Int, fragmentClass: Class<*>, tag: String?, addToBackStack: Boolean, bundle: Bundle?, targetFragment: Fragment?, reqCodeToTarget: Int, tagExists: Boolean) {
        if (containerId == 0)
            throw NullPointerException("ContainerId cannot be null")
        var fragment: Fragment? = null
        var fragTag: String
        try {
            fragTag = if (tag != null && tag == "") {
                fragmentClass.simpleName + tag
            } else {
                fragmentClass.simpleName
            }
            val isPop = supportFragmentManager.popBackStackImmediate(fragTag, 0)
            if(!isPop){
                fragment = supportFragmentManager.findFragmentByTag(fragTag)
                if (fragment == null) {
                    try {
                        fragment = fragmentClass.newInstance() as Fragment
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                }
                fragment?.let {
                    when {
                        it is BaseFragment && bundle != null -> {
                            it.setBundle(bundle)
                            it.arguments = bundle
                        }
                        it !is BaseFragment && bundle != null -> it.arguments = bundle
                    }
                    if (targetFragment != null)
                        it.setTargetFragment(targetFragment, reqCodeToTarget)
                    val frg = childFragmentManager
                    val ft = frg.beginTransaction()
                    ft.replace(containerId, it, fragTag)
                    if (addToBackStack)
                        ft.addToBackStack(fragTag)
                    supportFragmentManager.executePendingTransactions()
                    ft.commit()
                }
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the back, chat, reload and title views inside llTopHeader and tints the icons with
     * the hyperLinkColor branding colour when showBrandingColor is set. Hidden icons are also made
     * unclickable, and clicks are forwarded to the optional listener, so a null listener makes
     * taps do nothing.
     */
    open fun setHeader(llHeaderMain: LinearLayout, title: String?, click: IHeaderIconsClick?, showChat: Boolean, showHomeIcon: Boolean, isShowReload: Boolean) {
        val brandingViews= BrandingViews(context)
        val llHeader = llHeaderMain.findViewById<LinearLayout>(R.id.llTopHeader)
        val ivBack = llHeader.findViewById<ImageView>(R.id.imgBack)
        val imgChat = llHeader.findViewById<ImageView>(R.id.imgChat)
        val imgReload = llHeader.findViewById<ImageView>(R.id.imgReloadPage)
        if(showBrandingColor){
            brandingViews.handleImageColor(imgReload,"hyperLinkColor")
            brandingViews.handleImageColor(ivBack,"hyperLinkColor")
            brandingViews.handleImageColor(imgChat,"hyperLinkColor")
        }
        val tvTitle = llHeader.findViewById<TextView>(R.id.tvTitle)
        tvTitle.typeface=this.getOpenSansRegular(tvTitle.context)
        tvTitle.setText(title)

        if (showChat)
            imgChat.setVisibility(View.VISIBLE)
        else {
            imgChat.setVisibility(View.GONE)
            imgChat.setClickable(false)
        }
        if (isShowReload)
            imgReload.setVisibility(View.VISIBLE)
        else {
            imgReload.setVisibility(View.GONE)
            imgReload.setClickable(false)
        }

        ivBack.setOnClickListener { click?.onClickBack() }
        imgChat.setOnClickListener { click?.onClickChat() }
        imgReload.setOnClickListener { click?.onClickChat() }

    }

}
