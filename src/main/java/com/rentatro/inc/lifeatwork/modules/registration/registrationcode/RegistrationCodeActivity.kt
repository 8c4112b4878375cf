/*
 * Collects an 8-digit registration code, pairs it with a token and URL taken from a scanned JSON
 * payload, and sends both through the interactor that RegistrationCodeConfigurator supplies.
 * onCreate must parse the SCANRESULT extra and create sharedPrefHelper before any tap, because
 * onClick reads registrationURL, token and the preferences. The reply comes back in
 * didSubmitRegistrationCodeService. A non-empty redirect url there leads, after the user confirms,
 * to addNewDeviceToServer, whose reply arrives in didAddNewDeviceToServerService. Either success
 * path stores the whole response as UX data in shared preferences and opens the next registration
 * screen, finishing this one.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationcode

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IRoutable
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.disableButton
import com.rentatro.inc.lifeatwork.common.utils.enableButton
import com.rentatro.inc.lifeatwork.common.utils.hideKeyboard
import com.rentatro.inc.lifeatwork.common.utils.firebase.FirebaseUtils
import com.rentatro.inc.lifeatwork.databinding.RegistrationcodeScreenBinding
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcode.RegistrationCodeModel
import com.rentatro.inc.lifeatwork.modules.registration.createpin.CreatePinActivity
import com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete.RegistrationCompleteActivity
import com.rentatro.inc.lifeatwork.modules.registration.sso.SSOLoginActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import com.google.gson.Gson
import org.json.JSONException
import org.json.JSONObject

/**
 * This is the RegistrationCodeActivity where user get thier code for registration.
 */
class RegistrationCodeActivity : BaseActivity(), IViewActionable, IRegistrationCodeViewable, View.OnClickListener {

    /**
     * Requests go out through this interactor; its results come back asynchronously through the
     * view callbacks of this activity.
     */
    private lateinit var registrationCodeIntractable: IRegistrationCodeIntractable
    private lateinit var registrationCodeRouter: IRoutable
    /**
     * Intent extra key whose value is the scanned JSON text holding regUrl and token.
     */
    private val scanResultKey = "SCANRESULT"
    /**
     * Assigned only in parseScanResult and sent as data.token in the registration request.
     */
    private lateinit var token: String
    private lateinit var sharedPrefHelper: SharedPrefHelper
    /**
     * Endpoint taken from the scanned regUrl and passed to getRegistrationCode on each verify.
     */
    private lateinit var registrationURL: String
    /**
     * Rebuilt by makeRequestObject on every valid verify tap, so it always carries the pin typed
     * at that moment.
     */
    private lateinit var requestObject: JSONObject
    /**
     * Rebuilt by getSubmitDataObject just before each addNewDeviceToServer call.
     */
    private lateinit var submitDataObject: JSONObject

    /**
     * Lazily inflated once, so setContentView and every later view access share the same bound
     * layout.
     */
    private val binding: RegistrationcodeScreenBinding by lazy {
        RegistrationcodeScreenBinding.inflate(layoutInflater)
    }

    /**
     * Builds the payload used to add this device to the server.
     */
    private fun getSubmitDataObject() {
        // The device description is built the same way as in makeRequestObject.
        val manufacturer = android.os.Build.MANUFACTURER
        val model = android.os.Build.MODEL
        val version = android.os.Build.VERSION.RELEASE
        // Reads the field of Build.VERSION_CODES found at the array index equal to SDK_INT and
        // uses that field's name as the version code name.
        val fieldObject = android.os.Build.VERSION_CODES::class.java.fields[android.os.Build.VERSION.SDK_INT]
        val versionCodeName = fieldObject.getName()
        // Joins four values with single spaces; for example, manufacturer "maker", model "m1",
        // release "14" and field name "X" give "maker m1 14 X".
        val osVersion = "$manufacturer $model $version $versionCodeName"

        submitDataObject = JSONObject()
        submitDataObject.put("mobReg", "True")
        // Only one session credential is sent: a non-empty ValuSmsesionSP goes under SMSESSION,
        // otherwise a non-empty tokenID goes under iPlanetDirectoryPro, and if both are empty
        // neither key is added.
        if (sharedPrefHelper.getString("ValuSmsesionSP").isNotEmpty()) {
            submitDataObject.put("SMSESSION", sharedPrefHelper.getString("ValuSmsesionSP"))
        } else if (sharedPrefHelper.getString("tokenID").isNotEmpty()) {
            submitDataObject.put("iPlanetDirectoryPro", sharedPrefHelper.getString("tokenID"))
        }
        // deviceInfo has the same shape as in the registration request: make is always "Android"
        // and model holds the joined description.
        val deviceInfo = JSONObject()
        deviceInfo.put("make", "Android")
        deviceInfo.put("model", osVersion)
        submitDataObject.put("deviceInfo", deviceInfo)
    }

    /**
     * Creates sharedPrefHelper, which onClick and both service callbacks rely on; onCreate calls
     * this only after the scan payload parsed.
     */
    private fun initializeView() {
        sharedPrefHelper = SharedPrefHelper(this)
        setDefaultValues()
        setFont()
    }

    private fun makeRequestObject() {
        // The pin is sent exactly as typed; onClick has already checked that its trimmed length is
        // 8.
        val regCode = binding.txtInputTempPin.text.toString()
        val manufacturer = android.os.Build.MANUFACTURER
        val model = android.os.Build.MODEL
        val version = android.os.Build.VERSION.RELEASE
        val fieldObject = Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT]
        val versionCodeName = fieldObject.getName()
        val osVersion = "$manufacturer $model $version $versionCodeName"
        // Produces {"type":"QR_P","data":{"token","pin"},"deviceInfo":{"make","model"}}; a
        // JSONException is only printed.
        try {
            requestObject = JSONObject()
            requestObject.put("type", "QR_P")
            val data = JSONObject()
            data.put("token", token)
            data.put("pin", regCode)
            requestObject.put("data", data)

            val deviceInfo = JSONObject()
            deviceInfo.put("make", "Android")
            deviceInfo.put("model", osVersion)
            requestObject.put("deviceInfo", deviceInfo)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Here we set the default and initial data to the objects.
     */
    private fun setDefaultValues() {
        // The field starts empty and verify starts disabled; the text watcher in onCreate enables
        // the button once text exists.
        binding.txtInputTempPin.setText("")
        binding.btnVerify.disableButton()
        // Restricts the keyboard to digits, matching the numeric code.
        binding.txtInputTempPin.editText.inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * Sets the fonts of the UI components.
     */
    private fun setFont() {
        binding.txtRegistrationCodeTitle.typeface = getOpenSansSemiBold(this)
        binding.txtSubHeading.typeface = getOpenSansRegular(this)
        binding.btnVerify.typeface = getOpenSansRegular(this)
        binding.txtResendCode.typeface = getOpenSansSemiBold(this)
    }

    override fun didAddNewDeviceToServerService(registrationCodeModel: RegistrationCodeModel) {
        hideLoading()
        // A status of "0" (compared ignoring case) leads to the completion screen; any other
        // status shows displayMsg in a dialog whose OK button only closes it.
        if (registrationCodeModel.status.equals("0", ignoreCase = true)) {
            val datum = registrationCodeModel.data
            // The client of the response data, possibly null, is set as a Firebase user property
            // before the success event is logged.
            FirebaseUtils.setFirebaseUserProperties(this,datum?.client)
            FirebaseUtils.setFirebaseEventProperties(this, getString(R.string.register_success_event))
            try {
                // The whole response is stored as JSON; if serialising or saving throws, the error
                // is only printed and navigation still happens.
                val objData = Gson().toJson(registrationCodeModel)
                sharedPrefHelper.setUXData(objData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val intent = Intent(this, RegistrationCompleteActivity::class.java)
            startActivity(intent)
            // Finishing removes this screen, so back from the completion screen does not return
            // here.
            finish()
        } else {
            val message = registrationCodeModel.displayMsg
            showErrorMessage(
                    false,
                    getString(R.string.error),
                    isTitle = false,
                    titleColor = "",
                    message = message!!,
                    isMessage = false, true, true, leftButton = "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {}
                override fun onClickCustomRightButton() {}
            })
        }
    }

    /**
     * Overrided method from IRegistrationCodeViewable which will be fired automatically if domain reachable api get failed.
     * @param showErrorMessage Integer to collect error from the api request
     */
    override fun didReceiveDomainReachableError(showErrorMessage: Int) {
        // The error code is ignored; every failure shows the same generic login error with an OK
        // button that only closes the dialog.
        hideLoading()
        showAlert(getString(R.string.error), getString(R.string.ErrorIamLogin), "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
            override fun onClickCustomLeftButton() {}
            override fun onClickCustomRightButton() {}
        })
    }

    /**
     * Overrided method from IRegistrationCodeViewable to get Response from api call and will call as automatic.
     * @param registrationCodeModel [@RegistrationCodeModel] to get result from api in RegistrationCodeModel Object
     */
    override fun didSubmitRegistrationCodeService(registrationCodeModel: RegistrationCodeModel) {
        hideLoading()
        try {
            // Three outcomes follow: a non-empty redirect url, a non-empty domain, or a non-"0"
            // status handled by error code.
            if (registrationCodeModel.status == "0") {
                val data = registrationCodeModel.data
                val strRedirectDomainUrl = registrationCodeModel.url
                // On OK, the device is added at the redirect url, with the stored cookie string
                // and a fresh submit payload; when the connectivity check fails, nothing is sent
                // and no loader appears.
                if (strRedirectDomainUrl != null && strRedirectDomainUrl.isNotEmpty()) {
                    showErrorMessage(
                            false,
                            getString(R.string.account_already_registered_on_another_device),
                            isTitle = true,
                            titleColor = "",
                            message = getString(R.string.please_choose_your_device_preferences),
                            isMessage = false, true, true, leftButton = "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
                        override fun onClickCustomLeftButton() {}
                        override fun onClickCustomRightButton() {
                            if (ConnectivityUtils.checkInternetConnectivity(this@RegistrationCodeActivity)) {
                                showLoading()
                                getSubmitDataObject()
                                registrationCodeIntractable.addNewDeviceToServer(SessionUtils().getCookieString(sharedPrefHelper), strRedirectDomainUrl, submitDataObject)
                            }
                        }
                    })
                } else if (data!!.domain!!.isNotEmpty()) {
                    val objData = Gson().toJson(registrationCodeModel)
                    FirebaseUtils.setFirebaseUserProperties(this,data.client)
                    FirebaseUtils.setFirebaseEventProperties(this, getString(R.string.register_success_event))
                    sharedPrefHelper.setUXData(objData)
                    val intent = Intent(this, CreatePinActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else {
                val err = registrationCodeModel.errorCode
                val errorMsgTimeout: String? = registrationCodeModel.displayMsg
                // For error code 401031 (compared ignoring case), OK starts SSOLoginActivity on a
                // cleared task and finishes this screen.
                if (err.equals("401031", ignoreCase = true)) {
                    showAlert(getString(R.string.error), errorMsgTimeout.toString(), "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
                        override fun onClickCustomLeftButton() {}
                        override fun onClickCustomRightButton() {
                            val newIntent = Intent(context, SSOLoginActivity::class.java)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            val extras = Bundle()
                            // Both values are read decrypted from preferences, so the SSO screen
                            // receives the stored redirect url and domain.
                            extras.putString("redirectUrl", sharedPrefHelper.getDecryptedString("redirect_url"))
                            extras.putString("domain", sharedPrefHelper.getDecryptedString("domainname"))
                            startActivity(newIntent.putExtras(extras))
                            finish()
                        }
                    })
                } else {
                    // Any other error shows displayMsg; a null message prints as the text "null"
                    // through toString.
                    showAlert(getString(R.string.error), errorMsgTimeout.toString(), "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
                        override fun onClickCustomLeftButton() {}
                        override fun onClickCustomRightButton() {}
                    })
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Here we parse scanned data
     *
     * @param getScanResult scanned string value
     */
    @Throws(JSONException::class)
    fun parseScanResult(getScanResult: String) {
        // Parsing fails with JSONException for malformed text or a missing regUrl or token key,
        // because JSONObject's get throws when a key is absent; onCreate catches this and
        // finishes.
        val scannedResult = JSONObject(getScanResult)
        registrationURL = scannedResult["regUrl"].toString()
        token = scannedResult["token"].toString()
    }

    /**
     * Overrided method to call when touch event fire.
     * @param ev provide the data to identify and perform the events.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any touch while a view has focus hides the keyboard, then the event is dispatched
        // normally.
        if (currentFocus != null) {
            hideKeyboard(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Override for OnBackPressed; back navigation is disabled on this screen.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    /**
     * Overrided method to call when click event fire.
     * @param v is parsed from OnClickListener() and it will provide on its click event.
     */
    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch and does nothing.
        when (v?.id) {
            R.id.txtResendCode -> {
                // Resend does not request a new code; it only closes this screen.
                finish()
            }
            R.id.btnVerify -> {
                // The trimmed text must be exactly 8 characters; for example, "1234567" has 7, so
                // the alert shows and focus returns to the field.
                if (binding.txtInputTempPin.getText().toString().trim().length != 8) {
                    showAlert(getString(R.string.error), getString(R.string.please_enter_the_8_digit_registration_code), "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
                        override fun onClickCustomLeftButton() {}
                        override fun onClickCustomRightButton() {}
                    })
                    binding.txtInputTempPin.requestFocus()
                } else {
                    // The request is built before the connectivity check but sent only when that
                    // check passes.
                    makeRequestObject()
                    if (ConnectivityUtils.checkInternetConnectivity(this)) {
                        showLoading()
                        registrationCodeIntractable.getRegistrationCode(SessionUtils().getCookieString(sharedPrefHelper), registrationURL, requestObject)
                    }
                }
            }
        }
    }

    /**
     * Overrided the calling of appCompatActivity and setContentView here to binding.root.
     * @param savedInstanceState Bundle? to restore the instance of activity when killed by system process.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The activity is passed in three roles; the interactor and router it builds are kept for
        // later calls.
        val configurator = RegistrationCodeConfigurator(this, this, this)
        registrationCodeIntractable = configurator.interactor
        registrationCodeRouter = configurator.router
        try {
            // The extra is parsed only when present; malformed content finishes the activity and
            // returns before any view setup or listeners.
            if (intent.hasExtra(scanResultKey)) {
                val code: String = intent.getStringExtra(scanResultKey).toString()
                parseScanResult(code)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            finish()
            return
        }
        // call to initialize view
        initializeView()

        // action buttons
        binding.btnVerify.setOnClickListener(this)
        binding.txtResendCode.setOnClickListener(this)

        // text watchers
        binding.txtInputTempPin.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Any non-empty text enables verify; the exact 8-character rule is enforced only
                // when the button is tapped.
                if (s.isNotEmpty()) {
                    binding.btnVerify.enableButton()
                } else {
                    binding.btnVerify.disableButton()
                }
            }
        })
    }
}
