/*
 * Runs the PIN and biometric login screen. It routes each sign-in through an optional forced
 * in-app update, JWT generation, the login check, a flavor lookup and a plan-info fetch before
 * opening MainActivity. Keypad presses build an eight-digit PIN in selectedNumbers and light one
 * dot per digit; a biometric success builds the same kind of request without a pin. The request is
 * parked in jsonObject so the asynchronous JWT callback or the install listener can send it later.
 * After the flavor step, AppConfiguration picks LWC (gold interactor: plan info, then an empty BW
 * token) or LW6 (mlogin, mload1, plan info, then a real BW token). Every success path ends in
 * openMainActivity, which finishes this screen; most failures end in an alert whose button resets
 * the dots.
 */
package com.rentatro.inc.lifeatwork.modules.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.AlertUtils
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.WebViewUtils
import com.rentatro.inc.lifeatwork.common.utils.firebase.FirebaseUtils
import com.rentatro.inc.lifeatwork.common.utils.jwttoken.GenerateJwtToken
import com.rentatro.inc.lifeatwork.common.utils.progress.ProgressBarUtils
import com.rentatro.inc.lifeatwork.databinding.ActivityLoginBinding
import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.entities.flavorAPI.FlavorModel
import com.rentatro.inc.lifeatwork.entities.login.BrandingModel
import com.rentatro.inc.lifeatwork.entities.login.CheckLoginModel
import com.rentatro.inc.lifeatwork.entities.login.MLoad1Model
import com.rentatro.inc.lifeatwork.entities.login.MLoginModel
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel
import com.rentatro.inc.lifeatwork.entities.login.bw.token.BWTokenResponseModel
import com.rentatro.inc.lifeatwork.modules.forgotpin.ForgotPinActivity
import com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp.CreatePinFromTemporaryPinActivity
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import com.rentatro.inc.lifeatwork.modules.login.mfa.MFADeviceVerificationActivity
import com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen.ILoginIntractableGold
import com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen.LoginConfiguratorGold
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefConstants
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants.CertificateType
import com.rentatro.inc.lifeatwork.utils.Configuration
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.gson.Gson

import java.util.ArrayList
import java.util.concurrent.Executor

import org.json.JSONObject

class LoginActivity : AppCompatActivity(), View.OnClickListener, ILoginViewable, IViewActionable {

    /**
     * Request code handed to startUpdateFlowForResult; onActivityResult compares against it to
     * tell the update flow's result apart from any other activity result.
     */
    private val APPUPDATEREQUESTCODE = 1111
    /**
     * Created in onCreate and created again in the LW6 branch of fetchFlavorSuccess; checkLogin
     * and getFlavourData use it whichever configuration applies.
     */
    private lateinit var loginIntractable: ILoginIntractable
    /**
     * Assigned only in the LWC branch of fetchFlavorSuccess, so getPlanInfoServiceGold and the LWC
     * branch of getBwToken need that branch to have run first; reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var loginIntractableGold: ILoginIntractableGold
    /**
     * Set by getPlanInfo and sent to MainActivity as the "PlanInfo" extra in openMainActivity; it
     * stays null until a plan-info response arrives.
     */
    private var planInfoModel: PlanInfoModel? = null
    /**
     * Nullable so showLoading and hideLoading can use safe calls and do nothing if called before
     * onCreate has created it.
     */
    private var progressBarUtils: ProgressBarUtils? = null
    private lateinit var prefHelper: SharedPrefHelper
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * Digits typed so far, normally zero to eight characters; its length decides which dot
     * getEnteredPin lights and which dot clearDots resets.
     */
    private var selectedNumbers : StringBuilder = java.lang.StringBuilder()
    /**
     * Holds the last login request body so that checkLogin, called later from the JWT callback,
     * sends the request that isAppUpdateNeeded stored.
     */
    private var jsonObject: JSONObject = JSONObject()
    /**
     * Lazy, so the layout is inflated on first access, which is the setContentView call in
     * onCreate.
     */
    private val binding by lazy { ActivityLoginBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Clears WebView cookies each time the login screen is created, so no earlier web session
        // carries into this login.
        WebViewUtils(this).clearCookies()
        jsonObject = JSONObject()
        prefHelper = SharedPrefHelper(this)
        progressBarUtils = ProgressBarUtils(this)
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Registered here and unregistered in onDestroy; the two calls must stay paired so the
        // listener is not called for a destroyed activity.
        appUpdateManager.registerListener(listener)
        // Starts with the LW6 interactor, because the login check and flavor calls run before the
        // configuration is chosen.
        loginIntractable = LoginConfigurator(this, this, this).interactor
        // Stores the certificate type before any network call is made, then wires the views and
        // decides whether the biometric button is shown.
        checkForCertificate()
        initializeView()
        getBiometricStatus()


        // A "loggedout" extra set to true marks the session-timeout message as showing and shows
        // the session-expired alert; a missing or false extra does neither.
        if (intent.hasExtra("loggedout")) {
            val loggedout = intent.getBooleanExtra("loggedout", false)
            if (loggedout) {
                saveSessionExpireValue(true)
                AlertUtils.setAlertBox(
                    this,
                    resources.getString(R.string.session_expired_title),
                    resources.getString(R.string.session_expired_message),
                    getString(R.string.ok),
                    false, 0)
            }
        }
    }

    /**
     * Returns true when the server returns a domain that differs from the stored "domainname"; it
     * then saves the new domain and its cookies, hides the loader and shows an alert whose buttons
     * reset the dots, so checkValidLogin stops this login. A null or blank domain, an equal domain
     * or any exception returns false and the login goes on. Example: stored domain A, returned
     * domain B, so B is saved and the user must enter the PIN again.
     */
    private fun checkExistingUser(domain:String?): Boolean {
        try {
            // The null test and isNullOrBlank overlap; together they skip the comparison when the
            // response has no usable domain.
            if (domain != null && !domain.isNullOrBlank()) { //compare savedDomain and newDomain
                val savedDomain = prefHelper.getDecryptedString("domainname")
                if (domain != savedDomain) {
                    saveDomain(domain)
                    hideLoading()
                    val msg = getString(R.string.server_update_msg)
                    val okMsg = getString(R.string.ok)
                    AlertUtils.showAlert(this, "", msg, "", okMsg, object : CustomAlertDialog.ICustomAlertDialog{
                        override fun onClickCustomLeftButton() {
                            resetDots()
                        }

                        override fun onClickCustomRightButton() {
                            resetDots()
                        }
                    })
                    return true
                }
            }
        }catch (ex:Exception){}

        return false
    }

    /**
     * Stores the domain encrypted and rewrites the wtsdc, logontype and client cookie strings so
     * each is scoped to the new domain; a null or empty domain changes nothing.
     */
    private fun saveDomain(domain:String?) {
        domain?.let {
            if (domain.isNullOrEmpty())
                return@let
            prefHelper.saveEncryptedString("domainname", domain)
            // Only the name=value part of the stored wtsdc cookie is kept, via getWtsdc, and the
            // path, domain and secure attributes are then appended again with the new domain.
            val newWtsdcCookies1 =
                getWtsdc(prefHelper.getString(SharedPrefConstants.wtsdcCookies)) + ";Path=/;Domain=\"" +
                        domain + "\";Send for=Secure;Expires=Tue, 19 Jan 2038 03:14:07 GMT;Secure=Yes"
            // The logontype value comes from WebServiceURL.logintype, not from preferences.
            val logontypeCookies1 =
                "logontype=" + WebServiceURL.logintype + ";Path=/;Domain=\"" + domain + "\";Send for=Secure;Expires=Tue, 19 Jan 2038 03:14:07 GMT;Secure=Yes"
            // The client value is read from the "clintname" preference at the time the domain
            // changes.
            val clientCookies1 =
                "client=" + prefHelper.getString("clintname") + "; Path=/;\$Domain=\"" + domain + "\";Send for=Secure;Expires=Tue, 19 Jan 2038 03:14:07 GMT;Secure=Yes"

            // All three cookie strings overwrite the previous values under their
            // SharedPrefConstants keys.
            prefHelper.saveString(SharedPrefConstants.logontypeCookies, logontypeCookies1)
            prefHelper.saveString(SharedPrefConstants.wtsdcCookies, newWtsdcCookies1)
            prefHelper.saveString(SharedPrefConstants.clientCookies, clientCookies1)
        }
    }

    /**
     * Returns the text before the first ';', or the whole string if there is none. Example:
     * "wtsdc=x;Path=/" gives "wtsdc=x", and an empty string gives "".
     */
    private fun getWtsdc(wtsdcCookies: String): String {
        val wtsdcSplit = wtsdcCookies.split(";").toTypedArray()
        return wtsdcSplit[0]
    }

    /**
     * [onDestroy] Unregisters the install state listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerListener in onCreate.
        appUpdateManager.unregisterListener(listener)
    }

    /**
     * [checkUpdateApp] - Checks for an available immediate update and starts it if allowed,
     * otherwise continues with [genrateJwtToken].
     */
    private fun checkUpdateApp() {
        try {
            // The update info is fetched asynchronously. Only a success listener is attached, so
            // login continues from here only when the info is returned.
            val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdate ->
                if (appUpdate.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdate.isUpdateTypeAllowed(
                        AppUpdateType.IMMEDIATE)) {
                    try {
                        // On the immediate path the login is not continued here; it resumes from
                        // the install listener once the download completes.
                        requestUpdate(appUpdate, AppUpdateType.IMMEDIATE)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    genrateJwtToken()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * [requestUpdate] - Starts the update flow for the given update type.
     *
     * @param updateInfo Information about the available update
     * @param updateType The [AppUpdateType] of the update flow
     */
    private fun requestUpdate(updateInfo: AppUpdateInfo, updateType: Int) {
        try {
            // The flow's outcome is delivered to onActivityResult under APPUPDATEREQUESTCODE.
            appUpdateManager.startUpdateFlowForResult(
                updateInfo,
                updateType,
                this,
                APPUPDATEREQUESTCODE
            )
        }catch (e : IntentSender.SendIntentException){
            e.printStackTrace()
        }
    }

    /**
     * When status updates are detected this routine is called.
     * Once the update is downloaded it is completed and the login continues.
     */
    private var listener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // Once the status reaches DOWNLOADED, completeUpdate is asked to install, and the
            // pending request in jsonObject then goes through the JWT step. Other install statuses
            // are ignored.
            appUpdateManager.completeUpdate()
            genrateJwtToken()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes pass through untouched; a cancelled or failed update
        // flow only shows this toast and does not continue the login.
        if (requestCode == APPUPDATEREQUESTCODE && resultCode != Activity.RESULT_OK) {
            Toast.makeText(this, "App Update failed, please try again later", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * [onBackPressed] is called whenever back button is pressed.
     * Finishes the task instead of navigating back.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // finishAffinity closes every activity of this task below this one as well, so back leaves
        // the app instead of returning to an earlier screen; super is not called, hence the lint
        // suppression.
        finishAffinity()
        finish()
    }

     /**
     * [initializeView] is called to initialize event handlers and setting fonts for Login Activity.
     */
    private fun initializeView() {
        // Shows the stored "cust_name" preference as the greeting name.
        binding.userName.text =prefHelper.getString("cust_name")
        // Every key, the clear button, the forgot-PIN link and the biometric button share this
        // activity as their listener and are told apart by id in onClick.
        binding.textForgotPin.setOnClickListener(this)
        binding.clear.setOnClickListener(this)
        binding.buttonBiometric.setOnClickListener(this)
        binding.userName.setOnClickListener(this)
        binding.textOne.setOnClickListener(this)
        binding.textTwo.setOnClickListener(this)
        binding.textThree.setOnClickListener(this)
        binding.textFour.setOnClickListener(this)
        binding.textFive.setOnClickListener(this)
        binding.textSix.setOnClickListener(this)
        binding.textSeven.setOnClickListener(this)
        binding.textEight.setOnClickListener(this)
        binding.textNine.setOnClickListener(this)
        binding.textZero.setOnClickListener(this)
        setFont()
    }

    /**
     * [setFont] is called to set font for all views in Login Activity.
     */
    private fun setFont() {
        // Fonts come from FontUtils, which take the context so the custom typefaces can be loaded.
        binding.textForgotPin.typeface = FontUtils.getCustomizeSemiBoldFont(this)
        binding.userName.typeface = FontUtils.getCustomizeRegularFont(this)
        binding.txtWelcome.typeface = FontUtils.getCustomizeRegularFont(this)
    }

    /**
     * [onClick] is called whenever any view is clicked in Login Activity.
     * [checkLoginWithPin] is called whenever any number is clicked in Login Activity.
     *
     * Handled use cases :
     *  if Forgot Pin, launch [ForgotPinActivity] screen.
     *  if touch Id, if [prefHelper] contains "finger" boolean value true, show the biometric dialog
     *             else show a Toast asking for fingerprint access.
     *  if Clear, call for [clearDots] to clear the last dot on screen.
     */
    override fun onClick(view: View?) {
        // A null view gives a null id, so no branch runs.
        when (view?.id) {
            R.id.text_ForgotPin -> {
                val intent = Intent(this, ForgotPinActivity::class.java)
                // Resets the session-timeout flag before leaving for the forgot-PIN screen.
                saveSessionExpireValue(false)
                startActivity(intent)
            }
            R.id.button_Biometric ->
                if (prefHelper.getBool("finger")) {
                    getBiometricDialog()
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.access_fingerprint),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            R.id.clear -> clearDots()
            // Each key passes the text of its string resource, so the digit appended to the PIN is
            // whatever that resource holds.
            R.id.text_Zero -> checkLoginWithPin(getString(R.string.zero))
            R.id.text_One -> checkLoginWithPin(getString(R.string.one))
            R.id.text_Two -> checkLoginWithPin(getString(R.string.two))
            R.id.text_Three -> checkLoginWithPin(getString(R.string.three))
            R.id.text_Four -> checkLoginWithPin(getString(R.string.four))
            R.id.text_Five -> checkLoginWithPin(getString(R.string.five))
            R.id.text_Six -> checkLoginWithPin(getString(R.string.six))
            R.id.text_Seven -> checkLoginWithPin(getString(R.string.seven))
            R.id.text_Eight -> checkLoginWithPin(getString(R.string.eight))
            R.id.text_Nine -> checkLoginWithPin(getString(R.string.nine))
        }
    }

    /**
     * [checkForCertificate] is called to set a certificateType for Login Activity.
     *
     *  if client name is "hca", set certificateType as HCA
     *             else set certificateType as SECTIGO.
     */
    private fun checkForCertificate() {
        try {
            // Exact, case-sensitive match on the "clintname" preference; every other value,
            // including an empty one, stores SECTIGO.
            if (prefHelper.getString("clintname") == "hca") {
                prefHelper.saveString("certificateType", CertificateType.HCA.name)
            } else {
                prefHelper.saveString("certificateType", CertificateType.SECTIGO.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * [clearDots] is called whenever Clear View is clicked.
     * It resets the dot of the last entered digit and removes that digit.
     */
    private fun clearDots() {
        // With no digits entered, clear does nothing.
        if (selectedNumbers.isNotEmpty()) {
            // The dot at the current length is the last one lit, so it is turned back to
            // blackcircle before the digit is dropped. Example: three digits entered, so the third
            // dot is reset and selectedNumbers keeps the first two.
            when (selectedNumbers.length) {
                1 -> binding.blackcircleOne.setBackground(
                    ContextCompat.getDrawable(
                        application,
                        R.drawable.blackcircle
                    )
                )
                2 -> binding.blackcircleTwo.setBackground(
                    ContextCompat.getDrawable(
                        application,
                        R.drawable.blackcircle
                    )
                )
                3 -> binding.blackcircleThree.setBackground(
                    ContextCompat.getDrawable(
                        application,
                        R.drawable.blackcircle
                    )
                )
                4 -> binding.blackcircleFour.setBackground(
                    ContextCompat.getDrawable(
                        application,
                        R.drawable.blackcircle
                    )
                )
                5 -> binding.blackcircleFive.setBackground(
                    ContextCompat.getDrawable(
                        application,
                        R.drawable.blackcircle
                    )
                )
                6 -> binding.blackcirclesix.setBackground(
                    ContextCompat.getDrawable(
                        application,
                        R.drawable.blackcircle
                    )
                )
                7 -> binding.blackcircleseven.setBackground(
                    ContextCompat.getDrawable(
                        application,
                        R.drawable.blackcircle
                    )
                )
                8 -> binding.blackcircleeight.setBackground(
                    ContextCompat.getDrawable(
                        application,
                        R.drawable.blackcircle
                    )
                )
            }
            // A new StringBuilder is built from the remaining characters instead of editing the
            // builder in place.
            selectedNumbers = StringBuilder(selectedNumbers.subSequence(0, selectedNumbers.length - 1))
        }
    }

    /**
     * [resetDots] clears all dots and the entered pin when the device is online.
     */
    private fun resetDots() {
        // Offline, nothing is reset: the dots and the digits entered stay, so a failed alert does
        // not clear the PIN while there is no connection.
        if (ConnectivityUtils.checkInternetConnectivity(this)) {
            binding.blackcircleeight.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.blackcircle
                )
            )
            binding.blackcircleseven.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.blackcircle
                )
            )
            binding.blackcirclesix.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.blackcircle
                )
            )
            binding.blackcircleFive.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.blackcircle
                )
            )
            binding.blackcircleFour.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.blackcircle
                )
            )
            binding.blackcircleThree.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.blackcircle
                )
            )
            binding.blackcircleTwo.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.blackcircle
                )
            )
            binding.blackcircleOne.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.blackcircle
                )
            )
            // The builder is emptied and then replaced, leaving a fresh empty PIN buffer.
            selectedNumbers.clear()
            selectedNumbers = StringBuilder()
        }
    }

    /**
     * [fetchFlavorSuccess] is called when FlavorResponse is success.
     * Stores the flavor if one is returned, then starts the login calls
     * for the configured app configuration (LWC or LW6).
     */
    override fun fetchFlavorSuccess(flavorModel: FlavorModel) {
        // A flavor is saved only when the status is "0" and the flavor is non-empty; otherwise any
        // previously stored flavor stays.
        if (flavorModel.status == "0") {
            if (!flavorModel.flavor.isNullOrEmpty()) {
                prefHelper.saveString("flavor", flavorModel.flavor)
            }
        }
          // The configuration string comes from AppConfiguration and preferences; a value other
          // than "LWC" or "LW6" starts no further call.
          if (AppConfiguration().checkConnectAppConfiguration(prefHelper) == "LWC") {
            // The gold interactor is first created here, just before its plan-info call.
            this.loginIntractableGold = LoginConfiguratorGold(this, this, this)
                .interactor
              // LWC skips mlogin and mload1 and goes straight to plan info.
              getPlanInfoServiceGold()
        } else if (AppConfiguration().checkConnectAppConfiguration(prefHelper) == "LW6") {
            this.loginIntractable = LoginConfigurator(this, this, this).interactor
              // LW6 runs mlogin first; its success leads to mLoad1, then to plan info.
              mLoginService()
        }
    }

    /**
     * [showErrorPopUp]  shows error dialog for any API in this Login module.
     */
    private fun showErrorPopUp(tittle: String, message: String) {
        val okMsg = getString(R.string.ok)
        // Passes an empty left-button label with OK on the right; only the right button resets the
        // dots.
        AlertUtils.showAlert(
            this, tittle, message, "", okMsg,
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {
                }
                override fun onClickCustomRightButton() {
                    resetDots()
                }
            })
    }

    /**
     * [fetchFlavorFailed] is called when FlavorResponse is failed.
     * Hides the loader and calls [handleFlavourFailData].
     */
    override fun fetchFlavorFailed(errorMessage: String) {
        // Hides the loader before falling back, because the fallback may show an alert.
        hideLoading()
        handleFlavourFailData()
    }

    /**
     * [handleFlavourFailureResult] is called when the flavor request fails
     * and calls [handleFlavourFailData].
     */
    override fun handleFlavourFailureResult(error: Throwable?) {
        // A transport failure takes the same fallback as a failed flavor response.
        handleFlavourFailData()
    }

    /**
     * [handleFlavourFailData] continues with the stored flavor through [fetchFlavorSuccess]
     * if one is saved, else shows the domain error.
     */
    private fun handleFlavourFailData() {
        val flavor = prefHelper.getString("flavor")
        // A stored flavor lets login go on without a fresh one: the placeholder FlavorModel built
        // from two empty strings never saves a flavor, so fetchFlavorSuccess simply runs the
        // configuration switch.
        if (!flavor.isNullOrBlank() && flavor != "") {
            fetchFlavorSuccess(FlavorModel("", ""))
        } else {
            // With no stored flavor the login stops at the domain error alert.
            didReceiveDomainReachableError(0)
        }
    }

    /**
     * [getBiometricDialog] shows the biometric prompt and logs in with biometrics on success.
     */
    private fun getBiometricDialog() {
        val executor: Executor
        // The no-argument Handler binds to the calling thread's looper; called from onClick, that
        // is the main thread, so the prompt callbacks run there.
        val handler = Handler()
        executor = Executor { command -> handler.post(command) }
        val promptInfo: BiometricPrompt.PromptInfo
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.biometric_login_poup_title))
            .setSubtitle(getString(R.string.biometric_login_poup_message))
            .setNegativeButtonText(getString(R.string.cancel))
            .build()
        BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Errors, including the user cancelling the prompt, only show a toast; the keypad
                // stays usable.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.authentication_error), Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onAuthenticationSucceeded(authenticationResult: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(authenticationResult)
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.authentication_success), Toast.LENGTH_SHORT
                    ).show()
                    // A successful biometric check starts the touchId login request.
                    checkLoginWithBiometric()
                }

                // Called for a biometric that is not recognised; the prompt stays open for another
                // try.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Toast.makeText(
                        this@LoginActivity,
                        getString(R.string.authentication_failed), Toast.LENGTH_SHORT
                    ).show()
                }
            }).authenticate(promptInfo)
    }

    /**
     * [getBiometricStatus] - Shows the biometric button only when biometrics can be used
     * and biometric login is enabled.
     */
    private fun getBiometricStatus() {
        try {
            val manager = BiometricManager.from(this)
            // Checks against the weak biometric class, the same class BiometricPrompt accepts by
            // default.
            when (manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    // Hardware and enrolment alone are not enough; the "finger" preference must
                    // also be true for the button to show.
                    if (prefHelper.getBool("finger"))
                        binding.buttonBiometric.visibility = View.VISIBLE
                    else
                        binding.buttonBiometric.visibility = View.INVISIBLE
                }
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED, BiometricManager.BIOMETRIC_STATUS_UNKNOWN, BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE, BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED, BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE, BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                    binding.buttonBiometric.visibility = View.INVISIBLE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * [isAppUpdateNeeded] - Stores the login request and checks for an app update first
     * when forced updates apply to this client.
     */
    private fun isAppUpdateNeeded(dataObject: JSONObject) {
        // The request is stored before branching, because both branches reach checkLogin only
        // through asynchronous callbacks that read jsonObject.
        jsonObject = dataObject
        // The update check runs only when the build enables FORCE_UPDATE and getDummyClientName
        // returns true.
        if (Configuration.FORCE_UPDATE && getDummyClientName()) {
           checkUpdateApp()
        } else {
            //generate JwtToken
            genrateJwtToken()
        }
    }

    /**
     * [getDummyClientName] - returns false for client id "079" or client name "gold", else true.
     */
    private fun getDummyClientName(): Boolean {
        try {
            val clientId = prefHelper.getString("clientId")
            val clientName = prefHelper.getString("clintname")
            // Example: clientId "079" with any name returns false, so the update check is skipped;
            // clientId "123" with name "acme" returns true.
            return !(clientId == "079" || clientName == "gold")
        } catch (e: Exception) {
            // If reading preferences throws, the client is treated as needing the update check.
            return true
        }
    }

    /**
     * [genrateJwtToken] - Generates a JWT token and then checks the login.
     */
    private fun genrateJwtToken() {
         // The loader shown here is hidden by the later success or error handlers.
         showLoading()
        GenerateJwtToken(this, object: GenerateJwtToken.GeneratedJwtTokenCallBack{
            override fun generatedJwt(isSuccess: Boolean) {
                    // isSuccess is not checked; the login request in jsonObject is sent either
                    // way.
                    checkLogin(jsonObject)
            }
        }).execute()
    }


    /**
     * Builds a touchId request with the decrypted muid and clientId and no pin; when offline
     * nothing is sent and no message is shown.
     */
    private fun checkLoginWithBiometric() {
        if (ConnectivityUtils.checkInternetConnectivity(this)) {
            val dataObject = JSONObject()
            dataObject.put("type", "touchId")
            dataObject.put("muid", prefHelper.getDecryptedString(SharedPrefConstants.muid))
            dataObject.put("clientId", prefHelper.getString("clientId"))
            isAppUpdateNeeded(dataObject)
        }
    }

    /**
     * [checkLogin] - API to check your authentication against the credentials you have entered
     */
    private fun checkLogin(dataObject: JSONObject) {
        // Endpoint: protocol, decrypted domain, login_iam path, client name and login path, each
        // joined with "/".
        val endUrl = WebServiceURL.protocol + prefHelper.getDecryptedString("domainname") + "/" +
                WebServiceURL.login_iam + "/" + prefHelper.getString("clintname") + "/" +
                WebServiceURL.login
        // The cookie is built inline with logontype ma, not taken from the stored cookie strings.
        val cookie = "logontype=ma; client=" + prefHelper.getString("clintname")
        // The JWT is read decrypted from the "JwtTokenss" preference at call time; the response
        // comes back through checkValidLogin.
        loginIntractable.checkLoginService(
            prefHelper.getDecryptedString("JwtTokenss"),
            cookie,
            endUrl,
            dataObject
        )
    }

    /**
     * [checkLoginWithPin]  - Appends the entered number and marks its dot.
     * Once the user has entered 8 values the login request is started.
     */
    private fun checkLoginWithPin(number: String) {
        // Marks the dot for the new length right after appending.
        selectedNumbers.append(number)
        getEnteredPin()

        // Only the eighth digit starts a login. Further presses make the length 9 or more, which
        // lights no dot and sends nothing until digits are cleared or reset.
        if (selectedNumbers.length == 8) {
            // Offline, the eight digits stay entered and no request is sent.
            if (ConnectivityUtils.checkInternetConnectivity(this)) {
                val dataObject = JSONObject()
                dataObject.put("type", "pin")
                dataObject.put("muid", prefHelper.getDecryptedString(SharedPrefConstants.muid))
                dataObject.put("pin", selectedNumbers.toString())
                dataObject.put("clientId", prefHelper.getString("clientId"))
                isAppUpdateNeeded(dataObject)
            }
        }
    }

    /**
     * [checkValidLogin] - Handles the response of [checkLogin]: step-up verification,
     * temporary pin or error popups; otherwise saves the session and fetches the flavor.
     */
    override fun checkValidLogin(loginModel: CheckLoginModel) {
        try {
            // Only status "0" counts as a successful check; the domain test runs first so a
            // changed server ends this attempt.
            if (loginModel.status == "0") {
                val hasDomainChanged = checkExistingUser(loginModel.domain)
                if (!hasDomainChanged) {
                    // stepUpReq is compared with true and false explicitly, so a null value takes
                    // neither branch and nothing further happens.
                    if (loginModel.stepUpReq == true) {
                        hideLoading()
                        saveSessionExpireValue (false)
                        // The "sid" from the response is handed to the MFA screen, and this screen
                        // is finished so back does not return to it.
                        val intent = Intent(this, MFADeviceVerificationActivity::class.java)
                        intent.putExtra("sid", loginModel.sid)
                        startActivity(intent)
                        finish()
                    } else if (loginModel.stepUpReq == false) {
                        //Data call without step-up flow
                        //Save smsession token
                        prefHelper.saveString("ValuSmsesionSP", loginModel.smSession.toString())
                        // The same session value is saved under two keys; the LWC branch of
                        // getBwToken reads "ValuSmsesionSP".
                        prefHelper.saveString("ValueSmsessionSP", loginModel.smSession.toString())
                        prefHelper.saveString("tokenID", loginModel.tokenId.toString())
                        // Login continues with the flavor lookup, whose outcome reaches
                        // fetchFlavorSuccess or one of the failure handlers.
                        getFlavourData()
                    }
                }
            } else if (loginModel.errorCode == "401006") {
                hideLoading()
                saveSessionExpireValue(false)
                val intent = Intent(this, CreatePinFromTemporaryPinActivity::class.java)
                intent.putExtra("from", "Login")
                startActivity(intent)
                finish()
            } else if (loginModel.status == "401") {
                hideLoading()
                var msg = getString(R.string.error)
                if (loginModel.errorCode == "401004") {
                    msg = getString(R.string.invalidattempts)
                }
                showErrorPopUp(msg, loginModel.displayMsg.toString())
            } else {
                hideLoading()
                val msg = getString(R.string.error)
                showErrorPopUp(msg, loginModel.displayMsg.toString())
            }
        } catch (e: Exception) {
            // Any exception while reading the response is printed and the screen is left as it is.
            e.printStackTrace()
        }
    }

    /** [saveSessionExpireValue]  - Saves in the shared preference file whether the session
     * timeout message is showing.
     */
    private fun saveSessionExpireValue (isSessionTimeoutMessageShowing: Boolean) {
        // The "isSessionTimeoutMessageShowing" preference is set true only by the logged-out path
        // in onCreate and false before each navigation away.
        prefHelper.saveBool("isSessionTimeoutMessageShowing",isSessionTimeoutMessageShowing)
    }

    /**
     * [getBwToken] - Requests the BW token for the configured app configuration (LWC or LW6).
     */
    private fun getBwToken() {
        // The same BW token URL serves both configurations; only the cookie and the interactor
        // differ.
        val endUrl = WebServiceURL.protocol + prefHelper.getDecryptedString("domainname") + "/" +
                WebServiceURL.portal + WebServiceURL.bw_token
        if (AppConfiguration().checkConnectAppConfiguration(prefHelper) == "LWC") {
            // LWC cookie: the stored session value, a ';' and the "firstSession" value.
            val smSession = prefHelper.getString("ValuSmsesionSP")
            val cookie = "$smSession;" + prefHelper.getString("firstSession")
            loginIntractableGold.getBwTokenGold(endUrl, cookie, JSONObject())
        } else if (AppConfiguration().checkConnectAppConfiguration(prefHelper) == "LW6") {
            val action = SessionUtils()
            // LW6 uses SessionUtils' default cookie string built from preferences.
            val cookie = action.getCookieString(prefHelper)
            loginIntractable.getBwToken(endUrl, cookie)
        }
    }

    /**
     * [getPlanInfoService]  - PlanInfo is fetched for the portal on login
     */
    private fun getPlanInfoService() {
        // LW6 plan-info endpoint: protocol, domain, then the portal and plan_Info paths joined
        // directly.
        val endUrl =
            WebServiceURL.protocol + prefHelper.getDecryptedString("domainname") + "/" + WebServiceURL.portal + WebServiceURL.plan_Info
        val sessionUrl = SessionUtils()
        val cookies = sessionUrl.getCookieString(prefHelper)
        loginIntractable.planInfoService(cookies, endUrl)
    }

    /**
     * [getPlanInfo] is called when we have the success response for the plan info for Respective API.
     * [storeBrandingInformation] saves the branding colours from the response if available.
     * If the status code is 200 the BW token step follows for the configured app configuration,
     * otherwise [funHandelPlanInfoError] is called.
     */
    override fun getPlanInfo(response: PlanInfoModel) {
        planInfoModel = response
        // The login success event is logged before the status code is checked.
        FirebaseUtils.setFirebaseEventProperties(this, getString(R.string.login_success_event))
        // Branding is stored even when the status code is not "200".
        storeBrandingInformation(response, prefHelper)
        val statusModel = response.status

        // A null status or any code other than "200" shows the retry alert.
        if (statusModel?.code == "200") {
            // LWC stores an empty BW token and opens the main screen,
            // LW6 requests the BW token after generating a JWT token
            if (AppConfiguration().checkConnectAppConfiguration(prefHelper) == "LWC") {
                // LWC passes an empty message to handleBwTokenError, which stores a default
                // BWTokenResponseModel and opens MainActivity.
                handleBwTokenError("")
            } else if (AppConfiguration().checkConnectAppConfiguration(prefHelper) == "LW6") {
                // LW6 makes a new JWT before the BW token request; as in genrateJwtToken,
                // isSuccess is not checked.
                GenerateJwtToken(this, object: GenerateJwtToken.GeneratedJwtTokenCallBack{
                    override fun generatedJwt(isSuccess: Boolean) {
                        getBwToken()
                    }
                }).execute()
            }
        } else {
            funHandelPlanInfoError()
        }
    }

    /**
     * Public so other screens can store branding from their own plan-info responses.
     */
    companion object {
        /**
         * [storeBrandingInformation] is called when we have the success response for the plan info for Respective API.
         * The method is being used to set color in the shared preference file using the color value for the respective components.
         *  and set the boolean for the branding information based upon the value received from the response
         *
         */
        fun storeBrandingInformation(response: PlanInfoModel, prefHelper: SharedPrefHelper) {
            // A null or empty list sets showBrandingColor to false and leaves any colours saved
            // earlier in preferences untouched.
            val nexgenModels: ArrayList<BrandingModel>? = response.response?.branding
            if (nexgenModels != null && nexgenModels.size > 0) {
                // showBrandingColor is the top-level flag imported from the landing module.
                showBrandingColor = true
                for (brandingModel in nexgenModels) {
                    // Items "Main", "Link" and "Button" map to the "mainColor", "hyperLinkColor"
                    // and "buttonsColor" keys; other items are ignored, a null value is skipped,
                    // and a repeated item keeps its last value.
                    if (brandingModel.item == "Main") {
                        val primaerColor = brandingModel.value
                        primaerColor?.let {
                            prefHelper.saveString("mainColor", primaerColor)
                        }
                    }
                    if (brandingModel.item == "Link") {
                        val hypberLinkColor = brandingModel.value
                        hypberLinkColor?.let {
                            prefHelper.saveString("hyperLinkColor", hypberLinkColor)
                        }
                    }
                    if (brandingModel.item == "Button") {
                        val buttonColor = brandingModel.value
                        buttonColor?.let {
                            prefHelper.saveString("buttonsColor", buttonColor)
                        }
                    }
                }
            } else {
                showBrandingColor = false
            }
        }
    }

    /**
     * Called on any failure or error in the planinfo service;
     * shows the failure through [funHandelPlanInfoError].
     */
    override fun handlePlanInfoError() {
        // Plan-info failures and error responses share the same alert.
        funHandelPlanInfoError()
    }

    /**
     * [funHandelPlanInfoError] handle the error and show it to the users in the form of popup
     */
    private fun funHandelPlanInfoError() {
        hideLoading()
        val tittle = getString(R.string.error)
        val message = getString(R.string.ErrorIamLogin)
        val okMsg = getString(R.string.ok)
        val retryMsg = getString(R.string.retry)
        // Left OK only dismisses; right Retry shows the loader and repeats the plan-info call for
        // the current configuration.
        AlertUtils.showAlert(
            this, tittle, message, okMsg, retryMsg,
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {
                }
                override fun onClickCustomRightButton() {
                    if (AppConfiguration().checkConnectAppConfiguration(prefHelper) == "LWC") {
                        showLoading()
                        getPlanInfoServiceGold()
                    } else if (AppConfiguration().checkConnectAppConfiguration(prefHelper) == "LW6") {
                        showLoading()
                        getPlanInfoService()
                    }

                }
            })
    }

    /**
     * [handleBwTokenData] - After the bwToken success response we call openMainActivity()
     */
    override fun handleBwTokenData(bWTokenModel: BWTokenResponseModel?) {
        // The whole model is stored as Gson JSON; Gson writes "null" for a null model.
        prefHelper.saveString("bwToken", Gson().toJson(bWTokenModel).toString())
        openMainActivity()
    }

    override fun handleBwTokenError(errorMessage: String) {
        // On error a default BWTokenResponseModel is serialised, so "bwToken" always holds JSON
        // and MainActivity opens anyway.
        prefHelper.saveString("bwToken", Gson().toJson(BWTokenResponseModel()).toString())
        openMainActivity()
    }

    /**
     * [openMainActivity] is called from handleBwTokenData and handleBwTokenError. We attach the planInfoModel (Object)
     * to the MainActivity intent and start the activity.
     *
     */
    private fun openMainActivity() {
        // Hides the loader and clears the session-timeout flag before leaving.
        hideLoading()
        saveSessionExpireValue(false)
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("PlanInfo", planInfoModel)
        startActivity(intent)
        // Finishes the login screen so back from MainActivity does not return here.
        finish()
    }

    /** [getFlavourData] fetches the flavor of the client after a login without step-up.
     */
    private fun getFlavourData() {
        // Flavor endpoint: protocol, domain, "/login/v3/", the msrvcs path, "/clients/flavor/" and
        // the clientId preference.
        val endUrl =
            WebServiceURL.protocol + prefHelper.getDecryptedString("domainname") + "/login/v3/" + WebServiceURL.msrvcs + "/clients/flavor/" + prefHelper.getString(
                "clientId"
            )
        val sessionUrl = SessionUtils()
        // The two false flags select the cookie variant SessionUtils builds; the JWT is sent
        // separately.
        val cookies = sessionUrl.getCookieString(prefHelper, false, false)
        loginIntractable.getFlavorService(prefHelper.getDecryptedString("JwtTokenss"), cookies, endUrl)
    }

    fun hideLoading() {
        // Safe call, so nothing happens if the progress helper does not exist yet.
        progressBarUtils?.dismiss()
    }

    fun showLoading() {
        progressBarUtils?.show()
    }

    /**
     * The error code is not used; the alert has a single OK button that only dismisses.
     */
    override fun didReceiveDomainReachableError(error: Int) {
        hideLoading()
        val tittle = getString(R.string.error)
        val message = getString(R.string.ErrorIamLogin)
        val okMsg = getString(R.string.ok)
        AlertUtils.showAlert(this, tittle, message, "", okMsg,
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {
                }
                override fun onClickCustomRightButton() {
                }
            })
    }

    /**
     * The response text is not shown; the user sees the generic login error.
     */
    override fun didReceiveSessionTimeOutError(response: String?) {
        hideLoading()
        val tittle = getString(R.string.error)
        val message = getString(R.string.ErrorIamLogin)
        val okMsg = getString(R.string.ok)
        AlertUtils.showAlert(this, tittle, message, "", okMsg, object : CustomAlertDialog.ICustomAlertDialog{
                override fun onClickCustomLeftButton() {           }
                override fun onClickCustomRightButton() {}
            })
    }

    override fun didReceiveSessionToken(response: String?) {
        val action = SessionUtils()
        // Session values from responses are stored through SessionUtils so later getCookieString
        // calls can include them.
        action.setSMSESSION(response, prefHelper)
    }

    override fun didReceiveSessionTokenNexGen(response: CookiesModel) {
        val action = SessionUtils()
        action.setNexGenSession(response, prefHelper)
    }

    /**
     * A "success" message stores the session id as "firstSession", which the LWC BW token cookie
     * reads, and then calls mload1; any other message ends with the error alert.
     */
    override fun mLogin(modelCheckLogin: MLoginModel) {
        if (modelCheckLogin.message == "success") {
            prefHelper.saveString("firstSession", modelCheckLogin.sessionid.toString())
            mLoad1Service()
        } else {
            hideLoading()
            val tittle = getString(R.string.error)
            val message = getString(R.string.ErrorIamLogin)
            showErrorPopUp(tittle, message)
        }
    }

    override fun mLoad1(mLoad1ModelResponse: MLoad1Model) {
        // Both the response code "200" and the message "success" are required before plan info is
        // fetched.
        if (mLoad1ModelResponse.response == "200") {
            if (mLoad1ModelResponse.message == "success") {
                getPlanInfoService()
            } else {
                hideLoading()
                val tittle = getString(R.string.error)
                val message = getString(R.string.ErrorIamLogin)
                showErrorPopUp(tittle, message)
            }
        } else {
            hideLoading()
            val tittle = getString(R.string.error)
            val message = getString(R.string.ErrorIamLogin)
            showErrorPopUp(tittle, message)
        }
    }

    /**
     * [mLoad1Service] - Creates the session cookies and calls the mload1 endpoint.
     */
    private fun mLoad1Service() {
        prefHelper.getString(SharedPrefConstants.wtsdcCookies)
        // The logontype and client session values are created before getCookieString runs, so the
        // cookie string built below includes them.
        SessionUtils().createSmSession("logontype", "ma", prefHelper)
        SessionUtils().createSmSession("client", prefHelper.getString("clintname"), prefHelper)
        val endUrl = WebServiceURL.protocol + prefHelper.getDecryptedString("domainname") + "/" +
                WebServiceURL.msrvcs + "/" + prefHelper.getString("clintname") + "/" + WebServiceURL.mload1
        val sessionUrl = SessionUtils()
        // Uses the false, true flag pair, unlike the false, false pair used by mlogin and flavor.
        val cookies = sessionUrl.getCookieString(prefHelper, false, true)
        loginIntractable.mLoad1Service(cookies, endUrl)
    }

    /**
     * [mLoginService] - Calls the mlogin endpoint for the LW6 configuration.
     */
    private fun mLoginService() {
        // LW6 mlogin endpoint: protocol, domain, msrvcs, client name, iamporallogin and mlogin,
        // joined with "/".
        val endUrl = WebServiceURL.protocol + prefHelper.getDecryptedString("domainname") + "/" +
                WebServiceURL.msrvcs + "/" + prefHelper.getString("clintname") + "/" +
                WebServiceURL.iamporallogin + "/" + WebServiceURL.mlogin
        val sessionUrl = SessionUtils()
        val cookies = sessionUrl.getCookieString(prefHelper, false, false)
        // The result comes back through mLogin.
        loginIntractable.mLoginService(cookies, endUrl)
    }

    /**
     * [getEnteredPin] marks the dot of the latest entered digit.
     */
    private fun getEnteredPin() {
        // A length of 0 or above 8 matches no branch, so no dot changes.
        when (selectedNumbers.length) {
            1 -> binding.blackcircleOne.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.white_circle
                )
            )
            2 -> binding.blackcircleTwo.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.white_circle
                )
            )
            3 -> binding.blackcircleThree.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.white_circle
                )
            )
            4 -> binding.blackcircleFour.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.white_circle
                )
            )
            5 -> binding.blackcircleFive.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.white_circle
                )
            )
            6 -> binding.blackcirclesix.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.white_circle
                )
            )
            7 -> binding.blackcircleseven.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.white_circle
                )
            )
            8 -> binding.blackcircleeight.setBackground(
                ContextCompat.getDrawable(
                    application,
                    R.drawable.white_circle
                )
            )
        }
    }

    /**
     * [getPlanInfoServiceGold] - The Endpoint is used to fetch the planInfo details for the LWC configuration
     */
    private fun getPlanInfoServiceGold(){
        // LWC plan-info endpoint: the connect, api, nexgen, mobile, rble and controller paths,
        // ending in "/plans-info".
        val endUrl =
            WebServiceURL.protocol + prefHelper.getDecryptedString("domainname") + "/" + WebServiceURL.connect + "/" + WebServiceURL.api + "/" + WebServiceURL.nexgen +
                    "/" + WebServiceURL.mobile + "/" + WebServiceURL.rble + "/" + WebServiceURL.mobileController + "/plans-info"
        val sessionUrl = SessionUtils()
        val cookies = sessionUrl.getCookieString(prefHelper)
        // Requires loginIntractableGold, which only the LWC branch of fetchFlavorSuccess creates;
        // the response comes back through getPlanInfo.
        loginIntractableGold.planInfoServiceGold(cookies, endUrl)
    }
}
