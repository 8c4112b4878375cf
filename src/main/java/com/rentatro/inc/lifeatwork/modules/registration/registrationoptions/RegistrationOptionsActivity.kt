/*
 * Runs the registration screen where a user picks a company code or a company email to find their
 * company's sign-in page. Each field is checked as the user types and again on submit. A valid
 * entry becomes a JSON body with one of `email` or `clientCode` filled and the other empty. That
 * body goes to the URL locator interactor. The interactor answers through
 * didReceiveUrlLocatorService or didReceiveUrlLocatorServiceError, and a usable redirect URL is
 * saved and routed to "SSOLoginActivity". The shared `selectedSource` value links each submit to
 * its reply, so the reply can show the right "not recognized" alert.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationoptions

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IRoutable
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.utils.ButtonUtils
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.EditTextUtils
import com.rentatro.inc.lifeatwork.common.utils.IKeypad
import com.rentatro.inc.lifeatwork.common.utils.KeyboardUtils
import com.rentatro.inc.lifeatwork.common.utils.TextValidatorUtils
import com.rentatro.inc.lifeatwork.common.utils.hideKeyboard
import com.rentatro.inc.lifeatwork.common.utils.jwttoken.KeyManager
import com.rentatro.inc.lifeatwork.common.utils.showToast
import com.rentatro.inc.lifeatwork.databinding.RegistrationScreenBinding
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.common.Route
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationoptions.RegistrationOptionsModel
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.OldSharedPreference
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import com.rentatro.inc.lifeatwork.platform.common.utilities.LogUtils
import com.rentatro.inc.lifeatwork.utils.Configuration

import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.concurrent.Executor
import java.util.concurrent.Executors

import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the view for the interactor built in initializeView, as the click handler for every
 * button and link, and as the IKeypad callback for both text fields.
 */
class RegistrationOptionsActivity : BaseActivity(), IViewActionable,
    IRegistrationSelectionViewable, View.OnClickListener, IKeypad {
    private lateinit var registrationSelectionRouter: IRoutable
    private lateinit var registrationSelectionIntractable: IRegistrationSelectionIntractable
    /**
     * Holds the stored "FirstTimeCall" flag; key generation is scheduled only while it reads
     * false.
     */
    private var checkToCreateKey = false
    private lateinit var sharedPrefHelper: SharedPrefHelper
    /**
     * Created at construction with this activity, before onCreate runs.
     */
    private val keyboardUtils = KeyboardUtils(this)
    /**
     * Lazy, so the first use in onCreate inflates the layout and every later use gets that same
     * binding.
     */
    private val binding: RegistrationScreenBinding by lazy {
        RegistrationScreenBinding.inflate(
            layoutInflater
        )
    }
    private var comingFromQRCode = true




    /**
     * Order matters: the interactor and router must exist before any click can reach
     * getUrlLocatorApi. setDefaultValue runs after initializeView, so text fields and buttons
     * start cleared and disabled even when initializeView has already switched panels. The
     * watchers are added last, so this first clearing does not fire them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initializeView()
        setDefaultValue()
        setClickListener()
        addTextChangeListener()
        addEditionActionListner()
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    /**
     * Routes clicks from the five views registered in setClickListener; any other id, or a null
     * view, falls through and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvCompanyEmailLogin -> {
                enableCompanyEmailLoginVisibility()
            }

            R.id.tvCompanyCodeLogin -> {
                enableCompanyCodeLoginVisibility()
            }

            R.id.tvLoginWithPC -> {
                comingFromQRCode = true
            }

            // selectedSource is set here and again in getUrlLocatorApi with the same string, so
            // the reply handler can tell which alert to show.
            R.id.btnCompanyCode -> {
                comingFromQRCode = false
                selectedSource = getString(R.string.company_code)
                onSubmitCompanyCode(getString(R.string.company_code))
            }

            R.id.btnCompanyEmail -> {
                comingFromQRCode = false
                selectedSource = getString(R.string.email)
                onSubmitCompanyEmail(getString(R.string.email))
            }
        }
    }

    /**
     * Called through the IKeypad link set up in addTextChangeListener; only the Done editor action
     * hides the keyboard, and other key codes are ignored.
     */
    override fun onClick(keyCode: Int) {
        if (keyCode == EditorInfo.IME_ACTION_DONE) {
            keyboardUtils.hideKeyboard()
        }
    }

    /**
     * Despite its name, this adds the text watchers that enable or disable the two submit buttons
     * on every edit.
     */
    private fun addEditionActionListner() {
        with(binding) {
            etCompanyCode.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    // Any non-empty company code enables its button; the full check waits until
                    // onSubmitCompanyCode.
                    if (s.toString().length > 0) {
                        ButtonUtils.enableButton(btnCompanyCode)
                    } else {
                        ButtonUtils.disableButton(btnCompanyCode)
                    }
                }
            })

            etCompanyEmail.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    if (s.toString().length > 0) {
                        // Spaces are removed from the field first. The button is enabled only when
                        // the validator returns an empty string, which is also what
                        // onSubmitCompanyEmail treats as valid. For example, a typed address that
                        // fails validation leaves the button disabled.
                        if (TextValidatorUtils.isValidCompanyEmail(
                                TextValidatorUtils.removeSpace(s, etCompanyEmail.editText)
                            ) == "") {
                            ButtonUtils.enableButton(btnCompanyEmail)
                        } else {
                            ButtonUtils.disableButton(btnCompanyEmail)
                        }
                    } else {
                        ButtonUtils.disableButton(btnCompanyEmail)
                    }
                }
            })
        }
    }

    /**
     * Hands both edit texts to keyboardUtils with this activity as the IKeypad listener, which
     * leads to onClick(keyCode) above.
     */
    private fun addTextChangeListener() {
        with(binding) {
            keyboardUtils.keypadFunctionality(etCompanyCode.editText, this@RegistrationOptionsActivity)
            keyboardUtils.keypadFunctionality(etCompanyEmail.editText, this@RegistrationOptionsActivity)
        }
    }

    /**
     * Unlike the email version, this calls setDefaultValue, so switching to the code panel clears
     * both fields and disables both buttons. Switching to email keeps whatever was typed.
     */
    private fun enableCompanyCodeLoginVisibility() {
        keyboardUtils.hideKeyboard()
        setDefaultValue()
        binding.apply {
            llCompanyEmailLogin.visibility = View.GONE
            llCompanyCodeLogin.visibility = View.VISIBLE
            tvCompanyEmailLogin.visibility = View.VISIBLE
            tvCompanyCodeLogin.visibility = View.GONE
            tvMessage.text = getString(R.string.use_company_code_if_your_company_has_issued_you_one)
        }
    }

    private fun enableCompanyEmailLoginVisibility() {
        keyboardUtils.hideKeyboard()
        binding.apply {
            llCompanyEmailLogin.visibility = View.VISIBLE
            llCompanyCodeLogin.visibility = View.GONE
            tvCompanyEmailLogin.visibility = View.GONE
            tvCompanyCodeLogin.visibility = View.VISIBLE
            tvMessage.text = getString(R.string.we_ll_take_you_to_your_company_s_log_in_page)
        }
    }

    /**
     * Only one of the two keys carries a value; the other is sent as an empty string, and the
     * entry is trimmed of leading and trailing spaces.
     */
    private fun getRequestCompanyCodeData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("email", "")
        jsonObject.put("clientCode", binding.etCompanyCode.text.toString().trim())
        return jsonObject
    }

    private fun getRequestCompanyEmailData(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("email", binding.etCompanyEmail.text.toString().trim())
        jsonObject.put("clientCode", "")
        return jsonObject
    }

    /**
     * Calls the URL locator service with the given request body
     *
     * @param jsonObject request body
     * @param s selected login source
     */
    private fun getUrlLocatorApi(jsonObject: JSONObject, s: String) {
        // The loading indicator is hidden in didReceiveUrlLocatorService and in
        // didReceiveUrlLocatorServiceError.
        showLoading()
        // Records the source before the request so the reply handler reads the value for this
        // call.
        selectedSource = s
        registrationSelectionIntractable.getUrlLocatorService(Configuration.BASE_URL, jsonObject)
    }

    /**
     * Declaration of views and objects
     */
    private fun initializeView() {
        sharedPrefHelper = SharedPrefHelper(this)
        // Reset to SECTIGO each time the screen is created; navigateToNextScreen may later switch
        // it to HCA.
        sharedPrefHelper.saveString("certificateType", APIConstants.CertificateType.SECTIGO.name)
        // This activity is passed three times, once for each role it plays; the interactor and
        // router are taken from the result.
        val configType = RegistrationOptionsConfigurator(this, this, this)
        registrationSelectionIntractable = configType.interactor
        registrationSelectionRouter = configType.router
        val sharedPreferences: OldSharedPreference = OldSharedPreference(this)
        checkToCreateKey = sharedPreferences.getBool("FirstTimeCall")
        // Runs only while the flag is false; the flag is saved as true right after, so later
        // launches skip this block.
        if (!checkToCreateKey) {
            val keyManager = KeyManager()
            try {
                // The single-thread executor only posts to the main-thread handler, so generateKey
                // itself runs on the main thread. The try block covers the scheduling step, not
                // the posted call.
                val mainExecutor: Executor = Executors.newSingleThreadExecutor()
                val handler = Handler(Looper.getMainLooper())
                // Key generation is posted back to the main thread from a background executor
                mainExecutor.execute {
                    handler.post {
                        keyManager.generateKey()
                    }
                }
            } catch (e: NoSuchProviderException) {
                e.printStackTrace()
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: InvalidAlgorithmParameterException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        sharedPreferences.saveBool("FirstTimeCall", true)
        setFontStyle()

        // Opens the panel that matches a source already held in selectedSource; if it matches
        // neither string, the layout's default visibility stays.
        if (selectedSource.equals(getString(R.string.email), true)){
            enableCompanyEmailLoginVisibility()
        }else
        if (selectedSource.equals(getString(R.string.company_code), true)){
            enableCompanyCodeLoginVisibility()
        }

        // The code field drops emoji and has a maximum length, while the email field only drops
        // emoji.
        binding.etCompanyCode.editText.filters = EditTextUtils.excludeEmojiWithMaxLength()
        binding.etCompanyEmail.editText.filters = EditTextUtils.excludeEmoji()
    }

    private fun navigateToNextScreen(model: RegistrationOptionsModel) {
        // Callers reach this only when redirectUrl is non-null and non-empty, so the `!!` holds. A
        // URL containing "hcamfa" switches the stored certificate type from SECTIGO to HCA.
        if (model.redirectUrl!!.contains("hcamfa")){
            sharedPrefHelper.saveString("certificateType", APIConstants.CertificateType.HCA.name)
        }
        // The URL is stored encrypted under "redirect_url" and is also passed in the bundle along
        // with the domain.
        sharedPrefHelper.saveEncryptedString("redirect_url", model.redirectUrl!!)
        val bundle = Bundle()
        bundle.putString("redirectUrl", model.redirectUrl)
        bundle.putString("domain", model.domain)
        val route = Route()
        route.path = "SSOLoginActivity"
        registrationSelectionRouter.push(route, bundle)
    }

    /**
     * Validates the company code and requests the URL locator
     *
     * @param s selected login source
     */
    private fun onSubmitCompanyCode(s: String) {
        // An empty result means valid and leads to the request. Any other result is shown as the
        // body of an error alert. With no connection, nothing happens and no message is shown.
        val validCompanyCode = TextValidatorUtils.isValidCompanyCode(binding.etCompanyCode.text.toString())
        if (validCompanyCode.equals("", ignoreCase = true)) {
            if (ConnectivityUtils.checkInternetConnectivity(this)) {
                try {
                    val requestCompanyCodeData = getRequestCompanyCodeData()
                    LogUtils.i("request body", "body: $requestCompanyCodeData")
                    getUrlLocatorApi(requestCompanyCodeData, s)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } else {
            // Both alert buttons do nothing, so the dialog only informs the user.
            showAlert(
                getString(R.string.error),
                validCompanyCode.toString(),
                "",
                getString(R.string.cancel),
                object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {
                    }
                    override fun onClickCustomRightButton() {
                    }
                })
        }
    }

    /**
     * Validates the company email and requests the URL locator
     *
     * @param s selected login source
     */
    private fun onSubmitCompanyEmail(s: String) {
        // Same flow as onSubmitCompanyCode, but the unmodified field text is validated. The spaces
        // removed by the watcher only affect its own check.
        val validCompanyEmail = TextValidatorUtils.isValidCompanyEmail(binding.etCompanyEmail.text.toString())
        if (validCompanyEmail.equals("", ignoreCase = true)) {
            if (ConnectivityUtils.checkInternetConnectivity(this@RegistrationOptionsActivity)) {
                try {
                    getUrlLocatorApi(getRequestCompanyEmailData(), s)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        } else {
            showAlert(
                getString(R.string.error),
                validCompanyEmail.toString(),
                "",
                getString(R.string.cancel),
                object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {
                    }

                    override fun onClickCustomRightButton() {
                    }
                })
        }
    }

    /**
     * ClickListeners
     */
    private fun setClickListener() {
        with(binding) {
            btnCompanyCode.setOnClickListener(this@RegistrationOptionsActivity)
            btnCompanyEmail.setOnClickListener(this@RegistrationOptionsActivity)
            tvCompanyEmailLogin.setOnClickListener(this@RegistrationOptionsActivity)
            tvCompanyCodeLogin.setOnClickListener(this@RegistrationOptionsActivity)
            tvLoginWithPC.setOnClickListener(this@RegistrationOptionsActivity)
        }
    }

    /**
     * Besides the first setup, this is called when switching to the code panel; it clears text,
     * disables both buttons and removes the selected state.
     */
    private fun setDefaultValue() {
        with(binding) {
            etCompanyCode.text = ""
            etCompanyEmail.text = ""
            ButtonUtils.disableButton(btnCompanyEmail)
            ButtonUtils.disableButton(btnCompanyCode)
            unSelectView()
        }
    }

    /**
     * Set font styles
     */
    private fun setFontStyle() {
        with(binding) {
            tvOR.typeface = getOpenSansRegular(this@RegistrationOptionsActivity)
            tvMessage.typeface = getOpenSansRegular(this@RegistrationOptionsActivity)
            tvCCLoginText.typeface = getOpenSansSemiBold(this@RegistrationOptionsActivity)
            tvCELoginText.typeface = getOpenSansSemiBold(this@RegistrationOptionsActivity)
            tvCompanyEmailLogin.typeface = getOpenSansSemiBold(this@RegistrationOptionsActivity)
            tvCompanyCodeLogin.typeface = getOpenSansSemiBold(this@RegistrationOptionsActivity)
            tvLoginWithPC.typeface = getOpenSansSemiBold(this@RegistrationOptionsActivity)
        }
    }

    /**
     * Clears the selected state only; focus and keyboard are left as they are.
     */
    private fun unSelectView() {
        with(binding) {
            etCompanyCode.isSelected = false
            etCompanyEmail.isSelected = false
        }
    }

    /**
     * Api call back
     *
     * @param response URL locator response
     */
    override fun didReceiveUrlLocatorService(response: RegistrationOptionsModel) {
        // Hides the loading indicator started in getUrlLocatorApi on every reply path.
        hideLoading()
        // A null status counts as failure, like any non-zero status. Only a status of exactly 0
        // continues to the domain and redirect checks.
        if (response.status == null || response.status != 0) {
            // These checks compare selectedSource with the literals "CompanyCode" and "Email",
            // ignoring case. If it matches neither, no alert is shown and the screen just stays as
            // it is.
            if (selectedSource.equals("CompanyCode",true)) {
                    showAlert(
                        getString(R.string.company_code_not_recognized),
                        response.message.toString(),
                        "", getString(R.string.ok),
                        object : CustomAlertDialog.ICustomAlertDialog {
                            override fun onClickCustomLeftButton() {
                            }
                            override fun onClickCustomRightButton() {
                            }
                        })
            } else if (selectedSource.equals("Email",true)) {
                    showAlert(
                        getString(R.string.email_not_recognized),
                        response.message.toString(),
                        "", getString(R.string.ok),
                        object : CustomAlertDialog.ICustomAlertDialog {
                            override fun onClickCustomLeftButton() {
                            }
                            override fun onClickCustomRightButton() {
                            }
                        })
            }
        } else {
            val origalExpression = response.domain
            // The domain is saved encrypted under "domainname" before the redirect URL is checked,
            // so it is stored even when the alert below is shown.
            sharedPrefHelper.saveEncryptedString("domainname", origalExpression!!)
            // A success status with a null or empty redirect URL gets the same "not recognized"
            // alert as a failed status.
            if (response.redirectUrl.isNullOrEmpty()) {
                if (selectedSource.equals("CompanyCode",true)) {
                    showAlert(
                        getString(R.string.company_code_not_recognized),
                        response.message.toString(),
                        "", getString(R.string.ok),
                        object : CustomAlertDialog.ICustomAlertDialog {
                            override fun onClickCustomLeftButton() {
                            }
                            override fun onClickCustomRightButton() {
                            }
                        })
                } else if (selectedSource.equals("Email",true)) {
                    showAlert(
                        getString(R.string.email_not_recognized),
                        response.message.toString(),
                        "", getString(R.string.ok),
                        object : CustomAlertDialog.ICustomAlertDialog {
                            override fun onClickCustomLeftButton() {
                            }
                            override fun onClickCustomRightButton() {
                            }
                        })
                }
            } else {
                this.navigateToNextScreen(response)
            }
        }
    }

    /**
     * Any error response shows the same generic toast; the details in the error are not used.
     */
    override fun didReceiveUrlLocatorServiceError(error: LWError.ErrorResponse) {
        hideLoading()
        showToast(getString(R.string.went_wrong))
    }

    /**
     * Any touch while some view has focus hides the keyboard first, then the event is passed on as
     * usual, so tapping outside a field still reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        currentFocus?.let {
            hideKeyboard(this)
        }
        return super.dispatchTouchEvent(ev)
    }
}
