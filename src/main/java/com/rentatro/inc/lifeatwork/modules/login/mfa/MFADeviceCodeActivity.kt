/*
 * Accepts an 8-digit device code, verifies it against the MFA endpoint and, on success, runs a
 * chain of requests before opening MainActivity. Every step is asynchronous: the activity calls an
 * interactor, and the result returns through an IMFADeviceCodeViewable callback that starts the
 * next step. The order is verify, then flavor, then either mLogin, mLoad1, plan info and BW token,
 * or plan info from the Gold interactor alone. AppConfiguration decides the branch and is re-read
 * at each fork. The loading indicator stays up across the chain and is hidden only on an error or
 * when the main screen opens.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IRoutable
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.disableButton
import com.rentatro.inc.lifeatwork.common.utils.enableButton
import com.rentatro.inc.lifeatwork.common.utils.firebase.FirebaseUtils
import com.rentatro.inc.lifeatwork.common.utils.hideKeyboard
import com.rentatro.inc.lifeatwork.common.utils.jwttoken.GenerateJwtToken
import com.rentatro.inc.lifeatwork.databinding.MfadevicecodeScreenBinding
import com.rentatro.inc.lifeatwork.entities.common.Route
import com.rentatro.inc.lifeatwork.entities.flavorAPI.FlavorModel
import com.rentatro.inc.lifeatwork.entities.login.CheckLoginModel
import com.rentatro.inc.lifeatwork.entities.login.MLoad1Model
import com.rentatro.inc.lifeatwork.entities.login.MLoginModel
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel
import com.rentatro.inc.lifeatwork.entities.login.bw.token.BWTokenResponseModel
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity
import com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen.MFADeviceCodeConfiguratorGold
import com.rentatro.inc.lifeatwork.modules.login.mfa.nexgen.MFALoginIntractableGold
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import com.google.gson.Gson

import org.json.JSONException
import org.json.JSONObject

/**
 * Screen where the user enters the code sent to the factor chosen on MFADeviceVerificationActivity.
 * A verified code runs the same post-login steps as a PIN login (flavor, mLogin, mLoad1, plan info,
 * BW token) before the main screen opens.
 */
class MFADeviceCodeActivity : BaseActivity(), IViewActionable, IMFADeviceCodeViewable {

    /**
     * Inflated on first access, in the setContentView call in onCreate.
     */
    private val binding: MfadevicecodeScreenBinding by lazy {
        MfadevicecodeScreenBinding.inflate(layoutInflater)
    }
    /**
     * Set at the start of initializeView. Every URL, cookie string and stored token below is read
     * through it.
     */
    private lateinit var sharedPrefHelper: SharedPrefHelper
    /**
     * Built in initializeView. It serves verification and the flavor call, and is replaced by a
     * fresh configurator's interactor when the flavor step picks LW6.
     */
    private lateinit var mfaIntractable: MFALoginIntractable
    /**
     * Assigned only in the LWC branch of fetchFlavorSuccess. getPlanInfoServiceGold must run after
     * that assignment, or the lateinit access throws.
     */
    private lateinit var mfaIntractableGold: MFALoginIntractableGold
    /**
     * Swapped together with the interactor when a branch is chosen, so openLoginActivity routes
     * through whichever configurator was built last.
     */
    private lateinit var mfaRouter: IRoutable
    /**
     * Stored in getPlanInfo before the BW token step, so openMainActivity can pass it as the
     * PlanInfo extra.
     */
    private var planInfoModel: PlanInfoModel? = null

    /**
     * Factor id and session id handed over by MFADeviceVerificationActivity; both stay null when
     * the extras are missing and are then sent as-is.
     */
    private var selectedId: String? = null
    private var sid: String? = null

    /**
     * initializeView runs before the watcher is attached. The watcher then enables Verify for any
     * non-empty text, and the 8-digit rule is checked only on click.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initializeView()
        binding.btnVerify.setOnClickListener { onVerifyClicked() }
        binding.txtResendCode.setOnClickListener { chooseFactorAgain() }
        binding.txtInputTempPin.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    binding.btnVerify.enableButton()
                } else {
                    binding.btnVerify.disableButton()
                }
            }
        })
    }

    /**
     * The LW6 interactor serves the verification and the flavor call; the flavor result decides
     * which configurator serves the rest of the chain.
     */
    private fun initializeView() {
        sharedPrefHelper = SharedPrefHelper(this)
        val configurator = MFADeviceCodeConfigurator(this, this, this)
        mfaIntractable = configurator.interactor
        mfaRouter = configurator.router
        if (intent.hasExtra("id")) {
            selectedId = intent.getStringExtra("id")
        }
        if (intent.hasExtra("sid")) {
            sid = intent.getStringExtra("sid")
        }
        // This runs before onCreate attaches the text watcher, so the reset does not reach the
        // watcher, and the next line disables the button directly.
        binding.txtInputTempPin.setText("")
        binding.btnVerify.disableButton()
        // The input type only limits the keyboard to digits; the length is still checked in
        // onVerifyClicked.
        binding.txtInputTempPin.editText.inputType = InputType.TYPE_CLASS_NUMBER
        setFont()
    }

    private fun setFont() {
        binding.txtRegistrationCodeTitle.typeface = getOpenSansSemiBold(this)
        binding.txtSubHeading.typeface = getOpenSansRegular(this)
        binding.btnVerify.typeface = getOpenSansRegular(this)
        binding.txtResendCode.typeface = getOpenSansSemiBold(this)
    }

    /**
     * Sends the code with the session id and factor id to the MFA verify endpoint, after a fresh
     * JWT is generated.
     */
    private fun verifyCode(code: String) {
        // Without connectivity nothing is sent and the loading indicator is never shown.
        if (ConnectivityUtils.checkInternetConnectivity(this)) {
            try {
                val url = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" +
                        WebServiceURL.login_iam + "/" + sharedPrefHelper.getString("clintname") + "/" +
                        WebServiceURL.mfa + "/" + WebServiceURL.verify
                val jsonObject = JSONObject()
                jsonObject.put("sid", sid)
                jsonObject.put("id", selectedId)
                // pin carries the trimmed code that onVerifyClicked has already checked for 8
                // characters.
                jsonObject.put("pin", code)
                showLoading()
                GenerateJwtToken(
                    context,
                    object : GenerateJwtToken.GeneratedJwtTokenCallBack {
                        override fun generatedJwt(success: Boolean) {
                            // The token is read inside the callback, so the freshly generated one
                            // is sent. The success flag is not checked.
                            mfaIntractable.verifyMFA(
                                sharedPrefHelper.getDecryptedString("JwtTokenss"),
                                url,
                                jsonObject
                            )
                        }
                    }).execute()
            } catch (e: JSONException) {
                // Hides the indicator when building the body throws before any request goes out.
                hideLoading()
                e.printStackTrace()
            }
        }
    }

    /**
     * Status "0" saves the session like a PIN login and continues with the flavor call; any other
     * status shows the server message.
     */
    override fun isMFAVerified(loginModel: CheckLoginModel) {
        // Any exception here is printed and swallowed, and no later step of the chain runs after
        // it.
        try {
            if (loginModel.status == "0") {
                // Both values are saved before getFlavourData, so every later step that reads
                // these keys sees this login's session.
                sharedPrefHelper.saveString("ValuSmsesionSP", loginModel.smSession.toString())
                sharedPrefHelper.saveString("tokenID", loginModel.tokenId.toString())
                getFlavourData()
            } else {
                // The indicator is hidden only on this failing branch; on success it stays up
                // through the chain.
                hideLoading()
                var title = getString(R.string.error)
                // For example, errorCode 401004 swaps only the title, and the message still comes
                // from displayMsg. 401002 keeps the generic title but makes OK go to login.
                if (loginModel.errorCode == "401004") {
                    title = getString(R.string.invalidattempts)
                }
                if (loginModel.errorCode == "401002") {
                    // The step-up has ended (expired or too many codes): OK goes back to login.
                    showErrorPopUp(title, loginModel.displayMsg.toString()) { openLoginActivity() }
                } else {
                    showErrorPopUp(title, loginModel.displayMsg.toString())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getFlavourData() {
        // Unlike the other URLs here, this path uses the fixed login/v3 segment and the stored
        // clientId instead of clintname.
        val endUrl =
            WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/login/v3/" + WebServiceURL.msrvcs + "/clients/flavor/" + sharedPrefHelper.getString(
                "clientId"
            )
        val cookies = SessionUtils().getCookieString(sharedPrefHelper, false, false)
        mfaIntractable.getFlavorService(sharedPrefHelper.getDecryptedString("JwtTokenss"), cookies, endUrl)
    }

    /**
     * Runs both for a real response and for the fallback in handleFlavourFailData, which passes an
     * empty model. A non-zero status or an empty flavor leaves any earlier stored flavor in place.
     */
    override fun fetchFlavorSuccess(flavorModel: FlavorModel) {
        if (flavorModel.status == "0") {
            if (!flavorModel.flavor.isNullOrEmpty()) {
                sharedPrefHelper.saveString("flavor", flavorModel.flavor)
            }
        }
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            // The LWC branch builds the Gold configurator and goes straight to plan info, skipping
            // mLogin and mLoad1.
            val configuratorGold = MFADeviceCodeConfiguratorGold(this, this, this)
            mfaIntractableGold = configuratorGold.interactor
            mfaRouter = configuratorGold.router
            getPlanInfoServiceGold()
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            // A new LW6 configurator replaces the one from initializeView before mLogin is called.
            val configurator = MFADeviceCodeConfigurator(this, this, this)
            mfaIntractable = configurator.interactor
            mfaRouter = configurator.router
            mLoginService()
        }
    }

    override fun fetchFlavorFailed(msg: String) {
        // Unlike handleFlavourFailureResult, this hides the indicator before the fallback. Both
        // then rely on the stored flavor.
        hideLoading()
        handleFlavourFailData()
    }

    override fun handleFlavourFailureResult(error: Throwable?) {
        handleFlavourFailData()
    }

    /**
     * A stored flavor lets the chain continue; without one the domain error is shown.
     */
    private fun handleFlavourFailData() {
        // For example, a flavor saved on an earlier login lets a failed flavor call continue as if
        // it had succeeded with empty data.
        val flavor = sharedPrefHelper.getString("flavor")
        if (!flavor.isNullOrBlank()) {
            // Status and flavor are both empty, so fetchFlavorSuccess saves nothing and only
            // chooses the branch.
            fetchFlavorSuccess(FlavorModel("", ""))
        } else {
            didReceiveDomainReachableError(0)
        }
    }

    private fun mLoginService() {
        val endUrl = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" +
                WebServiceURL.msrvcs + "/" + sharedPrefHelper.getString("clintname") + "/" +
                WebServiceURL.iamporallogin + "/" + WebServiceURL.mlogin
        val cookies = SessionUtils().getCookieString(sharedPrefHelper, false, false)
        mfaIntractable.mLoginService(cookies, endUrl)
    }

    override fun mLogin(mLoginModel: MLoginModel) {
        // Only the exact message "success" continues. The session id is saved under firstSession
        // before mLoad1 runs.
        if (mLoginModel.message == "success") {
            sharedPrefHelper.saveString("firstSession", mLoginModel.sessionid.toString())
            mLoad1Service()
        } else {
            hideLoading()
            showErrorPopUp(getString(R.string.error), getString(R.string.ErrorIamLogin))
        }
    }

    /**
     * The logontype and client session cookies are created before the cookie string is built, so
     * the mload1 request carries them.
     */
    private fun mLoad1Service() {
        SessionUtils().createSmSession("logontype", "ma", sharedPrefHelper)
        SessionUtils().createSmSession("client", sharedPrefHelper.getString("clintname"), sharedPrefHelper)
        val endUrl = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" +
                WebServiceURL.msrvcs + "/" + sharedPrefHelper.getString("clintname") + "/" + WebServiceURL.mload1
        val cookies = SessionUtils().getCookieString(sharedPrefHelper, false, true)
        mfaIntractable.mLoad1Service(cookies, endUrl)
    }

    override fun mLoad1(mLoad1Model: MLoad1Model) {
        // Both the response "200" and the message "success" are required; either one alone shows
        // the login error.
        if (mLoad1Model.response == "200" && mLoad1Model.message == "success") {
            getPlanInfoService()
        } else {
            hideLoading()
            showErrorPopUp(getString(R.string.error), getString(R.string.ErrorIamLogin))
        }
    }

    private fun getPlanInfoService() {
        val endUrl =
            WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" + WebServiceURL.portal + WebServiceURL.plan_Info
        // Uses the default cookie options, unlike the explicit flags passed for flavor, mLogin and
        // mLoad1.
        val cookies = SessionUtils().getCookieString(sharedPrefHelper)
        mfaIntractable.planInfoService(cookies, endUrl)
    }

    private fun getPlanInfoServiceGold() {
        val endUrl =
            WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" + WebServiceURL.connect + "/" + WebServiceURL.api + "/" + WebServiceURL.nexgen +
                    "/" + WebServiceURL.mobile + "/" + WebServiceURL.rble + "/" + WebServiceURL.mobileController + "/plans-info"
        val cookies = SessionUtils().getCookieString(sharedPrefHelper)
        mfaIntractableGold.planInfoServiceGold(cookies, endUrl)
    }

    /**
     * Code "200" goes on to the BW token step (skipped for LWC); any other code shows the plan info
     * error with retry.
     */
    override fun getPlanInfo(response: PlanInfoModel) {
        // Stored before the status check, so even a non-200 response replaces any earlier plan
        // info.
        planInfoModel = response
        // The success event and branding are recorded before the code is checked, so they run even
        // when the code is not "200".
        FirebaseUtils.setFirebaseEventProperties(this, getString(R.string.login_success_event))
        LoginActivity.storeBrandingInformation(response, sharedPrefHelper)
        if (response.status?.code == "200") {
            if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
                // LWC makes no BW token call. handleBwTokenError stores an empty token model and
                // opens the main screen.
                handleBwTokenError("")
            } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
                // A fresh JWT is generated before the BW token request. The success flag is not
                // checked.
                GenerateJwtToken(this, object : GenerateJwtToken.GeneratedJwtTokenCallBack {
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
     * Called for a failed plan info request. It shares the retry dialog with a non-200 response.
     */
    override fun handlePlanInfoError() {
        funHandelPlanInfoError()
    }

    /**
     * Retry repeats the plan info call for the current configuration; Ok only closes the dialog.
     */
    private fun funHandelPlanInfoError() {
        hideLoading()
        showAlert(
            getString(R.string.error),
            getString(R.string.ErrorIamLogin),
            getString(R.string.ok),
            getString(R.string.retry),
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {}
                // Retry runs the plan info call for the configuration in effect when it is tapped.
                // The indicator is shown again because the dialog path hid it.
                override fun onClickCustomRightButton() {
                    if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
                        showLoading()
                        getPlanInfoServiceGold()
                    } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
                        showLoading()
                        getPlanInfoService()
                    }
                }
            })
    }

    /**
     * Only the LW6 chain asks for a BW token.
     */
    private fun getBwToken() {
        val endUrl = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" +
                WebServiceURL.portal + WebServiceURL.bw_token
        // Uses default cookies. The result comes back through handleBwTokenData or
        // handleBwTokenError.
        mfaIntractable.getBwToken(endUrl, SessionUtils().getCookieString(sharedPrefHelper))
    }

    override fun handleBwTokenData(bwTokenResponseModel: BWTokenResponseModel?) {
        // The model is stored as JSON under bwToken. Gson turns a null model into the text null,
        // and the main screen opens either way.
        sharedPrefHelper.saveString("bwToken", Gson().toJson(bwTokenResponseModel).toString())
        openMainActivity()
    }

    override fun handleBwTokenError(errorMsg: String) {
        // An empty BWTokenResponseModel is stored, so on both token paths bwToken holds JSON
        // before the main screen opens.
        sharedPrefHelper.saveString("bwToken", Gson().toJson(BWTokenResponseModel()).toString())
        openMainActivity()
    }

    private fun openMainActivity() {
        hideLoading()
        sharedPrefHelper.saveBool("isSessionTimeoutMessageShowing", false)
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("PlanInfo", planInfoModel)
        startActivity(intent)
        // Finishing drops this screen, so Back from the main screen does not return to code entry.
        finish()
    }

    /**
     * The left label is passed empty; only the right button's handler runs onOk, which does
     * nothing by default.
     */
    private fun showErrorPopUp(title: String, message: String, onOk: () -> Unit = {}) {
        showAlert(title, message, "", getString(R.string.ok),
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {}
                override fun onClickCustomRightButton() {
                    onOk()
                }
            })
    }

    /**
     * Resend: back to the factor list for the same step-up, where choosing a factor sends a new code.
     */
    private fun chooseFactorAgain() {
        // Only sid is forwarded; the factor is chosen again on that screen.
        startActivity(Intent(this, MFADeviceVerificationActivity::class.java).putExtra("sid", sid))
        finish()
    }

    /**
     * Leaves the MFA flow for the login screen, which starts a new sign-in.
     */
    private fun openLoginActivity() {
        val route = Route()
        // The path is a string that the last-built router resolves. No extra data is passed along.
        route.path = "SSOLoginActivity"
        mfaRouter.push(route, null)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While a view has focus, any touch closes the soft keyboard before normal dispatch.
        if (currentFocus != null) {
            hideKeyboard(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    // Back navigation is disabled on this screen
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    /**
     * Only an 8-digit code is sent; anything else shows the device code message.
     */
    private fun onVerifyClicked() {
        val code = binding.txtInputTempPin.editText.text.toString().trim()
        // For example, 1234567 (7 digits) enables the button but is rejected here, while 12345678
        // goes on to verifyCode.
        if (code.length != 8) {
            showErrorPopUp(getString(R.string.error), getString(R.string.please_enter_the_8_digit_device_code))
            // Focus returns to the code field so it can be corrected.
            binding.txtInputTempPin.requestFocus()
        } else {
            verifyCode(code)
        }
    }
}
