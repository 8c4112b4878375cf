/*
 * Lets a user replace a temporary PIN with a new 8-digit PIN, or ask for the code to be sent
 * again. onCreate builds the interactor through CreatePinFromTempConfigurator and wires three text
 * watchers that enable Submit only when all three fields hold 8 characters. On Submit,
 * checkToValidation fills enterPin and reEnterPin, and onClick then posts the temporary and new
 * PIN to a reset URL built from shared preferences. The interactor reports back through the
 * create-PIN and resend-code callbacks, which hide the loader and either open LoginActivity or
 * show an alert.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp

import android.annotation.SuppressLint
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
import com.rentatro.inc.lifeatwork.common.utils.checkConsecutive
import com.rentatro.inc.lifeatwork.common.utils.checkNumeric
import com.rentatro.inc.lifeatwork.common.utils.checkRepeating
import com.rentatro.inc.lifeatwork.common.utils.disableButton
import com.rentatro.inc.lifeatwork.common.utils.enableButton
import com.rentatro.inc.lifeatwork.common.utils.hideKeyboard
import com.rentatro.inc.lifeatwork.databinding.ActivityCreatePinFromTemporaryPinBinding
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

import org.json.JSONException
import org.json.JSONObject

class CreatePinFromTemporaryPinActivity : BaseActivity(), View.OnClickListener,
    IViewActionable, ICreatePinFromTempViewable {
    /**
     * Inflated lazily on first access; onCreate touches it first through setContentView, so every
     * later use sees the same view tree.
     */
    private val binding: ActivityCreatePinFromTemporaryPinBinding by lazy {
        ActivityCreatePinFromTemporaryPinBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Assigned in onCreate from the configurator before any click listener is set, so onClick can
     * use it without an initialisation check.
     */
    private lateinit var tempPinIntractable: ICreatePinFromTempIntractable
    private lateinit var tempPinRouter: IRoutable
    /**
     * Filled only by checkToValidation and read by onClick right after it returns true; they hold
     * whatever was last typed, not a live copy of the fields.
     */
    private var enterPin: String? = null
    private var reEnterPin: String? = null
    private lateinit var sharedPrefs: SharedPrefHelper

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one alert and
     * focusing the field to fix. For example, a first PIN of "1234567" (7 characters) fails the
     * length check and never reaches the match or rule checks.
     */
    private fun checkToValidation(): Boolean {
        reEnterPin = binding.inputReEnterPin.editText.text.toString()
        enterPin = binding.inputEnterPin.editText.text.toString()

        // The !! is sound here because both values were just assigned from toString() calls on the
        // field text.
        if (enterPin!!.isEmpty()) {
            showAlert(
                getString(R.string.error),
                getString(R.string.please_enter_pin),
                "",
                getString(R.string.ok),
                object :
                    CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {}
                    override fun onClickCustomRightButton() {}
                })
            binding.inputEnterPin.requestFocus()
            return false
        }

        if (enterPin!!.length != 8) {
            showAlert(
                getString(R.string.error),
                getString(R.string.pin_should_be_8_digit),
                "",
                getString(R.string.ok),
                object :
                    CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {}
                    override fun onClickCustomRightButton() {}
                })
            binding.inputEnterPin.requestFocus()
            return false
        }

        if (reEnterPin!!.isEmpty()) {
            showAlert(
                getString(R.string.error),
                getString(R.string.please_re_enter_pin),
                "",
                getString(R.string.ok),
                object :
                    CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {}
                    override fun onClickCustomRightButton() {}
                })
            binding.inputReEnterPin.requestFocus()
            return false
        }

        if (reEnterPin!!.length != 8) {
            showAlert(
                getString(R.string.error),
                getString(R.string.re_enter_pin_should_be_8_digit),
                "",
                getString(R.string.ok),
                object :
                    CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {}
                    override fun onClickCustomRightButton() {}
                })
            binding.inputReEnterPin.requestFocus()
            return false
        }

        // Compared only after both entries have passed the length checks, so a mismatch alert
        // always concerns two 8-character values.
        if (reEnterPin != enterPin) {
            showAlert(
                getString(R.string.error),
                getString(R.string.pin_enteries_do_not_match_please_try_again),
                "",
                getString(R.string.ok),
                object :
                    CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {}
                    override fun onClickCustomRightButton() {}
                })
            binding.inputEnterPin.requestFocus()
            return false
        }

        // The three rule checks use the first entry only, which is enough because the match check
        // above already made both entries equal. A check fails when checkNumeric or checkRepeating
        // returns false, or when checkConsecutive returns true.
        if (enterPin?.let {
                checkNumeric(
                    it
                )
            } == false) {
            showError()
            return false
        }
        if (enterPin?.let {
                checkRepeating(
                    it
                )
            } == false) {
            showError()
            return false
        }
        if (enterPin?.let {
                checkConsecutive(
                    it
                )
            } == true) {
            showError()
            return false
        }
        return true
    }

    /**
     * Sets the screen's starting state, with Submit disabled until the text watchers find all
     * three fields at 8 characters.
     */
    private fun initializeView() {
        binding.apply {
            if (intent.hasExtra("from")) {
                // The comparison is case-sensitive, so only an extra of exactly "PIN" shows the
                // resend link; any other value, or no extra, leaves the layout's own visibility.
                if (intent.getStringExtra("from").equals("PIN", ignoreCase = false)) {
                    txtResendCode.visibility = View.VISIBLE
                }
            }
        }
        binding.btnSubmit.disableButton()
        // The numeric keyboard for all three PIN fields.
        binding.inputTemporaryPin.editText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.inputEnterPin.editText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.inputReEnterPin.editText.inputType = InputType.TYPE_CLASS_NUMBER
        setFont()
    }

    private fun setFont() {
        binding.apply {
            txtTitle.typeface = getOpenSansSemiBold(this@CreatePinFromTemporaryPinActivity)
            txtSubHeading.typeface = getOpenSansRegular(this@CreatePinFromTemporaryPinActivity)
            txtDescription.typeface = getOpenSansRegular(this@CreatePinFromTemporaryPinActivity)
            btnSubmit.typeface = getOpenSansSemiBold(this@CreatePinFromTemporaryPinActivity)
        }
    }

    /**
     * Shared alert for the three PIN-rule checks, so all rule failures show the same message and
     * send focus back to the first new-PIN field.
     */
    private fun showError() {
        showAlert(
            getString(R.string.error),
            getString(R.string.pin_must_follow_the_rules),
            "",
            getString(R.string.ok),
            object :
                CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {}
                override fun onClickCustomRightButton() {}
            })
        binding.inputEnterPin.requestFocus()
    }

    /**
     * The error payload is not read; every failure shows the same fixed message after the loader
     * is hidden.
     */
    override fun createPinServiceFailure(error: LWError.ErrorResponse) {
        hideLoading()
        showAlert(
            getString(R.string.error),
            getString(R.string.ErrorIamLogin),
            "",
            getString(R.string.ok),
            object :
                CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {}
                override fun onClickCustomRightButton() {}
            })
    }

    /**
     * A status of "0", compared without regard to case, counts as success: LoginActivity is
     * started and this screen is finished so it leaves the back stack. Any other status shows the
     * server's displayMsg in an error alert.
     */
    override fun createPinServiceResponse(pinModel: TemporaryPinModel) {
        hideLoading()
        try {
            if (pinModel?.status.equals("0", true)) {
                startActivity(Intent(context, LoginActivity::class.java))
                finish()
            } else {
                showAlert(
                    getString(R.string.error),
                    pinModel?.displayMsg.toString(),
                    "",
                    getString(R.string.ok),
                    object :
                        CustomAlertDialog.ICustomAlertDialog {
                        override fun onClickCustomLeftButton() {}
                        override fun onClickCustomRightButton() {}
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On every touch while some view has focus, the keyboard is hidden first. The event is still
     * passed on, so taps keep reaching the buttons and fields.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (currentFocus != null) hideKeyboard(this)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The body is empty and super is not called, so the back button does nothing on this screen;
     * it is left through the success path or by other navigation.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnSubmit -> {
                if (checkToValidation()) {
                    // This second comparison ignores case, while checkToValidation has already
                    // required exact equality, so it passes whenever validation did.
                    if (enterPin.equals(reEnterPin, ignoreCase = true)) {
                        // When there is no connection nothing happens here: no loader is shown and
                        // no request is sent.
                        if (ConnectivityUtils.checkInternetConnectivity(context)) {
                            val param = JSONObject()
                            try {
                                // trim { it <= ' ' } strips leading and trailing characters whose
                                // code is at or below a space, so stray spaces or control
                                // characters do not reach the request.
                                param.put(
                                    "tempPIN",
                                    binding.inputTemporaryPin.editText.text.toString().trim { it <= ' ' }
                                )
                                param.put("newPIN", reEnterPin?.trim { it <= ' ' })
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            // The loader is shown before the request and hidden only in
                            // createPinServiceResponse or createPinServiceFailure.
                            showLoading()
                            // The URL is the protocol, then the decrypted "domainname", login_iam,
                            // the stored "clintname", FORGOT_PIN and RESET_PIN, joined by slashes.
                            // With a domain D and client C this gives protocol +
                            // D/login_iam/C/FORGOT_PIN/RESET_PIN.
                            val mURL = WebServiceURL.protocol + sharedPrefs.getDecryptedString(
                                "domainname"
                            ) + "/" + WebServiceURL.login_iam + "/" + sharedPrefs.getString(
                                "clintname"
                            ) + "/" + WebServiceURL.FORGOT_PIN + "/" + WebServiceURL.RESET_PIN
                            // The token is read decrypted under the key "JwtTokenss" and passed
                            // with the URL and body; the reply comes back asynchronously through
                            // one of the create-PIN callbacks.
                            tempPinIntractable.setPinSubmit(
                                sharedPrefs.getDecryptedString(
                                    "JwtTokenss"
                                ), mURL, param
                            )
                        }
                    }
                }
            }

            // Resending needs neither validation nor any field input; it uses only the intent
            // extras and stored preferences.
            R.id.txtResendCode -> {
                if (ConnectivityUtils.checkInternetConnectivity(context)) {
                    val param = JSONObject()
                    var selectedId: String?
                    try {
                        // The "token" extra is copied into the body only when present, so without
                        // it an empty JSON object is sent.
                        if (intent.hasExtra("token")) param.put(
                            "token",
                            intent.getStringExtra("token")
                        )
                        if (intent.hasExtra("selectedId")) {
                            selectedId = intent.getStringExtra("selectedId")
                        } else {
                            // With no "selectedId" extra the last path segment is empty, so the
                            // URL ends in FORGOT_PIN followed by a trailing slash.
                            selectedId = ""
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        selectedId = ""
                    }
                    showLoading()
                    // This is the same base as the reset URL, but the last segment is the selected
                    // id instead of RESET_PIN.
                    val mURL = WebServiceURL.protocol + sharedPrefs.getDecryptedString(
                        "domainname"
                    ) + "/" + WebServiceURL.login_iam + "/" + sharedPrefs.getString(
                        "clintname"
                    ) + "/" + WebServiceURL.FORGOT_PIN + "/" + selectedId
                    tempPinIntractable.submitResendCodeService(
                        sharedPrefs.getDecryptedString(
                            "JwtTokenss"
                        ), mURL, param
                    )
                }
            }
        }
    }

    /**
     * Setup order matters: the content view comes first, then the preferences helper and
     * interactor, and only then listeners, so no click can arrive before tempPinIntractable is
     * assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        sharedPrefs = SharedPrefHelper(this)
        val configurator = CreatePinFromTempConfigurator(
            this, this, this
        )
        // The configurator also builds a router, which is stored in tempPinRouter.
        tempPinIntractable = configurator.interactor
        tempPinRouter = configurator.router
        initializeView()
        binding.apply {
            btnSubmit.setOnClickListener(this@CreatePinFromTemporaryPinActivity)
            txtResendCode.setOnClickListener(this@CreatePinFromTemporaryPinActivity)
            // The three watchers apply the same rule, each checking its own field plus the other
            // two. With temporary and first PIN at 8 characters and the re-entry at 7, Submit
            // stays disabled; typing the eighth re-entry digit enables it, and deleting any digit
            // disables it again.
            inputTemporaryPin.editText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // The test is exact length, not at least 8, so a field longer than 8
                    // characters also keeps Submit disabled.
                    if (s.length == 8 && inputEnterPin.editText.text.length == 8 && inputReEnterPin.editText.text.length == 8) {
                        btnSubmit.enableButton()
                    } else {
                        btnSubmit.disableButton()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {}
            })
            inputEnterPin.editText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.length == 8 && inputTemporaryPin.editText.text.length == 8 && inputReEnterPin.editText.text.length == 8) {
                        btnSubmit.enableButton()
                    } else {
                        btnSubmit.disableButton()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {}
            })
            inputReEnterPin.editText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.length == 8 && inputTemporaryPin.editText.text.length == 8 && inputEnterPin.editText.text.length == 8) {
                        btnSubmit.enableButton()
                    } else {
                        btnSubmit.disableButton()
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence, start: Int, count: Int, after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {}
            })
        }
    }

    /**
     * The error payload is ignored, as in the create-PIN failure; both show the same fixed
     * message.
     */
    override fun resendCodeServiceFailure(error: LWError.ErrorResponse) {
        hideLoading()
        showAlert(
            getString(R.string.error), getString(R.string.ErrorIamLogin), "",
            getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {
                }

                override fun onClickCustomRightButton() {
                }
            })
    }

    /**
     * A resend reply is always shown as a success alert with the server's displayMsg, whatever its
     * status field holds, and the screen stays open so the user can enter the new code.
     */
    override fun resendCodeServiceResponse(presentationModel: TemporaryPinModel) {
        hideLoading()
        showAlert(
            getString(R.string.success),
            presentationModel?.displayMsg.toString(),
            "",
            getString(R.string.ok),
            object :
                CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {}
                override fun onClickCustomRightButton() {}
            })
    }

}
