/*
 * Collects an 8-character PIN twice, checks it and submits it to the server before moving on to
 * the registration-complete screen. Two text watchers keep the create button enabled only while
 * both fields hold 8 characters. A tap runs checkToValidation, builds mainObj, checks
 * connectivity, shows loading and starts GenerateJwtToken, whose callback calls changePin to send
 * the body through the interactor from CreatePinConfigurator. The result arrives in
 * createPinServiceResponse, which hides loading and either opens the next screen or shows the
 * server message. enterPin and mainObj carry state between these steps, so validation must run
 * before the body is built, and the body before the token callback.
 */
package com.rentatro.inc.lifeatwork.modules.registration.createpin

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IRoutable
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.checkConsecutive
import com.rentatro.inc.lifeatwork.common.utils.checkNumeric
import com.rentatro.inc.lifeatwork.common.utils.checkRepeating
import com.rentatro.inc.lifeatwork.common.utils.disableButton
import com.rentatro.inc.lifeatwork.common.utils.enableButton
import com.rentatro.inc.lifeatwork.common.utils.hideKeyboard
import com.rentatro.inc.lifeatwork.common.utils.jwttoken.GenerateJwtToken
import com.rentatro.inc.lifeatwork.databinding.ActivityCreatePinBinding
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel
import com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete.RegistrationCompleteActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import org.json.JSONException
import org.json.JSONObject

class CreatePinActivity : BaseActivity(), View.OnClickListener, ICreatePinViewable, IViewActionable {

    private val binding: ActivityCreatePinBinding by lazy {
        ActivityCreatePinBinding.inflate(layoutInflater)
    }

    private lateinit var createPinIntractable: ICreatePinIntractable
    lateinit var prefHelper: SharedPrefHelper
    private lateinit var createPinRouter: IRoutable
    /**
     * Both are set by checkToValidation from trimmed field text; enterPin is later read by
     * makeAuthenticationObject.
     */
    private var enterPin: String? = null
    private var reEnterPin: String? = null
    /**
     * Request body built by makeAuthenticationObject and read later in the JWT callback.
     */
    private var mainObj: JSONObject? = null
    private var tokenFCM: String? = null

    override fun onCreate(savedInstancesState: Bundle?) {
        super.onCreate(savedInstancesState)
        setContentView(binding.root)

        val prefs = this.getSharedPreferences(
            getString(R.string.FCM_PREF),
            Context.MODE_PRIVATE
        )
        // Empty string when no push token has been saved.
        tokenFCM = prefs.getString(getString(R.string.FCM_TOKEN), "")
        prefHelper = SharedPrefHelper(this)
        // This activity serves as all three configurator arguments, and the interactor and router
        // are taken from it before the click listener is set, so no click can reach an unset
        // interactor.
        val configurator = CreatePinConfigurator(this, this, this)
        createPinIntractable = configurator.interactor
        createPinRouter = configurator.router

        initializeView()

        binding.btnCreatePin.setOnClickListener(this)
        // Each watcher checks its own new text and the other field's current text, so the button
        // follows both fields whichever one changes. With the first at 8 characters and the second
        // at 7, typing the second's eighth character enables it, and deleting any character
        // disables it again. Length counts characters, not digits; digit rules are checked on
        // submit.
        binding.inputCreatePin.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length == 8 && binding.inputReEnterPin.editText.text?.length == 8) {
                    binding.btnCreatePin.enableButton()
                } else {
                    binding.btnCreatePin.disableButton()
                }
            }
        })

        binding.inputReEnterPin.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.inputCreatePin.editText.text?.length == 8 && s.length == 8) {
                    binding.btnCreatePin.enableButton()
                } else {
                    binding.btnCreatePin.disableButton()
                }
            }
        })
    }

    /**
     * Without the super call a back press does not close this screen; the annotation silences the
     * lint check that requires it.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {}

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnCreatePin -> {
                doCreatePinServiceCall()
            }
        }
    }


    /**
     * If validation or the connectivity check fails, nothing is sent from here. The body is built
     * before the connectivity check, and changePin only runs once GenerateJwtToken calls back.
     */
    private fun doCreatePinServiceCall() {
        if (checkToValidation()) {
            makeAuthenticationObject()
            if (ConnectivityUtils.checkInternetConnectivity(this@CreatePinActivity)) {
                showLoading()
                GenerateJwtToken(this@CreatePinActivity,object : GenerateJwtToken.GeneratedJwtTokenCallBack{
                        override fun generatedJwt(isGenerated: Boolean) {
                            // If building the body threw before mainObj was assigned, mainObj
                            // keeps its earlier value, and while that is null no request is made.
                            if(mainObj!=null){
                                changePin(mainObj!!)
                            }
                        }

                    }
                ).execute()
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing its message and focusing a field.
     * Empty input gives please_enter_pin, "1234" gives pin_should_be_8_digit, and "12345678" with
     * "12345670" passes the length checks but fails the match check. Passing needs checkNumeric
     * and checkRepeating to return true and checkConsecutive to return false.
     */
    private fun checkToValidation(): Boolean {
        enterPin = binding.inputCreatePin.editText.text.toString().trim()
        reEnterPin = binding.inputReEnterPin.editText.text.toString().trim()
        if (enterPin?.length == 0) {
            showError(getString(R.string.please_enter_pin))
            binding.inputCreatePin.requestFocus()
            return false
        } else if (enterPin?.length != 8) {
            showError(getString(R.string.pin_should_be_8_digit))
            binding.inputCreatePin.requestFocus()
            return false
        } else if (reEnterPin?.length == 0) {
            showError(getString(R.string.please_re_enter_pin))
            binding.inputReEnterPin.requestFocus()
            return false
        } else if (reEnterPin?.length != 8) {
            showError(getString(R.string.re_enter_pin_should_be_8_digit))
            binding.inputReEnterPin.requestFocus()
            return false
        } else if (!reEnterPin.equals(enterPin)) {
            showError(getString(R.string.pin_enteries_do_not_match_please_try_again))
            binding.inputCreatePin.requestFocus()
            return false
        } else if (!checkNumeric(binding.inputCreatePin.editText.text.toString())) {
            showError(getString(R.string.pin_must_follow_the_rules))
            binding.inputCreatePin.requestFocus()
            return false
        } else if (!checkRepeating(binding.inputCreatePin.editText.text.toString())) {
            showError(getString(R.string.pin_must_follow_the_rules))
            binding.inputCreatePin.requestFocus()
            return false
        } else if (checkConsecutive(binding.inputCreatePin.editText.text.toString())) {
            showError(getString(R.string.pin_must_follow_the_rules))
            binding.inputCreatePin.requestFocus()
            return false
        }
        return true
    }

    private fun initializeView() {
        // Starts disabled because the watchers only update the button when text changes.
        binding.btnCreatePin.disableButton()
        binding.inputCreatePin.editText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.inputReEnterPin.editText.inputType = InputType.TYPE_CLASS_NUMBER

        setFont()
    }

    private fun makeAuthenticationObject() {
        try {
            // deviceAuth is sent as the string "false", not a boolean, alongside the entered pin
            // and the stored push token.
            mainObj = JSONObject().apply {
                put("deviceAuth", "false")
            }
            mainObj?.put("pin", enterPin)
            mainObj?.put("pushToken", tokenFCM)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun changePin(jsonObject: JSONObject) {
        // The URL joins the protocol, the decrypted domainname, login_iam, the stored clintname
        // and preferencesservcName with slashes. The JwtTokenss value is read at call time, after
        // GenerateJwtToken has called back.
        val url = WebServiceURL.protocol + prefHelper.getDecryptedString("domainname") + "/" +
                WebServiceURL.login_iam + "/" + prefHelper.getString("clintname") +
                "/" + WebServiceURL.preferencesservcName
        createPinIntractable.submitCreatePinService(
            SessionUtils().getCookieString(prefHelper),
            prefHelper.getDecryptedString("JwtTokenss"),
            url,
            jsonObject
        )
    }

    override fun createPinServiceResponse(presentationModel: CreatePinModel) {
        hideLoading()
        try {
            // Status "0", compared ignoring case, means success: the next screen opens and finish
            // removes this one, so back cannot return to it. Any other status shows displayMsg in
            // an alert whose buttons do nothing further here.
            if (presentationModel.status.equals("0", true)) {
                startActivity(
                    Intent(
                        this, RegistrationCompleteActivity::class.java
                    )
                )
                finish()
            } else {
                showAlert(
                    getString(R.string.error),
                    presentationModel.displayMsg.toString(),
                    "",
                    getString(R.string.ok),
                    object : CustomAlertDialog.ICustomAlertDialog {
                        override fun onClickCustomLeftButton() {

                        }

                        override fun onClickCustomRightButton() {

                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun setFont() {
        binding.txtTitle.typeface = getOpenSansSemiBold(this)
        binding.txtMessage.typeface = getOpenSansRegular(this)
        binding.txtDescription.typeface = getOpenSansSemiBold(this)
        binding.btnCreatePin.typeface = getOpenSansSemiBold(this)

    }

    /**
     * Any touch while a view has focus hides the keyboard first; the event is still passed to
     * super, so views receive it as usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFocus != null) {
            hideKeyboard(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Shows an error alert with only the right button labelled ok; its empty callbacks leave no
     * follow-up action.
     */
    private fun showError(message: String) {
        showAlert(
            getString(R.string.error),
            message,
            "",
            getString(R.string.ok),
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {

                }

                override fun onClickCustomRightButton() {

                }
            })
    }
}
