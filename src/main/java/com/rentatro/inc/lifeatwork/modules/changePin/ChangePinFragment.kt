/*
 * Provides a screen where the user changes an eight-character PIN: the current, new and
 * confirmation values are typed, checked locally and then sent to a server. Typing in any field
 * enables the submit button only when all three fields hold exactly eight characters. On submit,
 * checkValidation fills the PIN properties, a JWT is generated, and the interactor from
 * ChangePinConfigurator posts the request with session cookies. The result returns through
 * createPinServiceResponse, which either shows the server's message or sends the user back to
 * LoginActivity. The view binding and shared preferences are set in onCreateView and onViewCreated
 * and must exist before any handler runs.
 */
package com.rentatro.inc.lifeatwork.modules.changePin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.utils.ButtonUtils
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.checkConsecutive
import com.rentatro.inc.lifeatwork.common.utils.checkNumeric
import com.rentatro.inc.lifeatwork.common.utils.checkRepeating
import com.rentatro.inc.lifeatwork.common.utils.showAlertWithHeader
import com.rentatro.inc.lifeatwork.common.utils.jwttoken.GenerateJwtToken
import com.rentatro.inc.lifeatwork.databinding.ActivityChangePinBinding
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity
import com.rentatro.inc.lifeatwork.modules.registration.createpin.CreatePinIntractor
import com.rentatro.inc.lifeatwork.modules.registration.createpin.ICreatePinViewable
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import org.json.JSONObject

/**
 * this class will implement functionality for Change Pin
 */
class ChangePinFragment : BaseFragment(), ICreatePinViewable, IViewActionable {
    private lateinit var binding: ActivityChangePinBinding
    private lateinit var sharedPrefs: SharedPrefHelper
    /**
     * The three PIN properties are lateinit and are assigned only inside checkValidation, so
     * reading them before a validation pass throws.
     */
    private lateinit var currentPin: String
    private lateinit var newPin: String
    private lateinit var confirmPin: String

    /**
     * The configurator is created on first access to the interactor or router, and this fragment
     * is passed in all three of its roles.
     */
    private val builder by lazy { ChangePinConfigurator(this, this, this) }
    private val createPinIntractable by lazy { builder.interactor }
    private val createPinRouter by lazy { builder.router }

    /**
     * Navigate to api call if all below validation satisfied
     */
    private fun changePinApiServiceCall() {
        // Validation must run first: besides returning a verdict, it is the step that assigns
        // currentPin and newPin used in the body below.
        if (checkValidation()) {
            // When there is no connection the method returns without calling showLoading and
            // without sending a request.
            if (ConnectivityUtils.checkInternetConnectivity(requireContext())) {
                showLoading()
                // The body holds the untrimmed text under the keys "pin" for the new value and
                // "oldPin" for the current one.
                val body = JSONObject()
                body.put("pin", newPin)
                body.put("oldPin", currentPin)
                GenerateJwtToken(requireContext(), object : GenerateJwtToken.GeneratedJwtTokenCallBack {
                    override fun generatedJwt(success: Boolean) {
                        // The URL is put together from the protocol, the decrypted domain from
                        // preferences, the login path, the stored client name and the preferences
                        // service name, with "/" between each part after the domain.
                        val serviceUrl = WebServiceURL.protocol + sharedPrefs.getDecryptedString("domainname") + "/" + WebServiceURL.login_iam + "/" + sharedPrefs.getString("clintname") + "/" + WebServiceURL.preferencesservcName
                        // The token is read from preferences only after generation completes, so
                        // it reflects what GenerateJwtToken stored; the reply comes back through
                        // createPinServiceResponse.
                        createPinIntractable.submitCreatePinService(SessionUtils().getCookieString(sharedPrefs),sharedPrefs.getDecryptedString("JwtTokenss"),serviceUrl, body)
                    }
                }).execute()
            }
        }
    }

    /**
     * checking if current pin & new pin & confirm pin field is entered or not
     */
    private fun checkValidation(): Boolean {
        // The fields are read again on every submit, so the properties always match what is
        // currently on screen.
        currentPin = binding.currentPinEditTxt.text.toString()
        newPin = binding.newPinEditTxt.text.toString()
        confirmPin = binding.confirmPinEditTxt.text.toString()
        // Trimming with the predicate it <= ' ' removes leading and trailing spaces and control
        // characters. A field that holds only spaces therefore counts as empty.
        if (currentPin.trim { it <= ' ' }.isEmpty()) {
            showError(getString(R.string.please_enter_current_pin))
            binding.currentPinEditTxt.requestFocus()
            return false
        } else if (currentPin.trim { it <= ' ' }.length < 8 || currentPin.trim { it <= ' ' }.length > 8) {
            showError(getString(R.string.current_pin_should_eight_be_digit))
            binding.currentPinEditTxt.requestFocus()
            return false
        } else if (newPin.trim { it <= ' ' }.isEmpty()) {
            showError(getString(R.string.please_enter_new_pin))
            binding.newPinEditTxt.requestFocus()
            return false
        } else if (newPin.trim { it <= ' ' }.length < 8 || newPin.trim { it <= ' ' }.length > 8) {
            showError(getString(R.string.enter_new_pin_shoud_be_eight_digit))
            binding.newPinEditTxt.requestFocus()
            return false
        } else if (confirmPin.trim { it <= ' ' }.isEmpty()) {
            showError(getString(R.string.please_confirm_pin))
            binding.confirmPinEditTxt.requestFocus()
            return false
        } else if (confirmPin.trim { it <= ' ' }.length != 8) {
            showError(getString(R.string.confirm_pin_should_be_eight_digit))
            binding.confirmPinEditTxt.requestFocus()
            return false
        } else if (confirmPin.trim { it <= ' ' } != newPin.trim { it <= ' ' }) {
            showError(getString(R.string.pin_entry_not_matched))
            binding.newPinEditTxt.requestFocus()
            return false
        } else if (!checkNumeric(newPin)) {
            showError(getString(R.string.pin_must_follow_the_rules))
            binding.newPinEditTxt.requestFocus()
            return false
        } else if(!checkRepeating(newPin)){
            showError(getString(R.string.pin_must_follow_the_rules))
            binding.newPinEditTxt.requestFocus()
            return false
        } else if(checkConsecutive(newPin)){
            showError(getString(R.string.pin_must_follow_the_rules))
            binding.newPinEditTxt.requestFocus()
            return false
        }
        // This is reached only when no branch above has rejected the input.
        return true
    }

    /**
     * init default action
     */
    private fun init() {
        // The submit button starts disabled; the text watchers below are what enable it.
        ButtonUtils.disableButton(binding.submitButton)
        binding.changePinImg.setOnClickListener {
            // The info image opens a dialog with the PIN policy text and a single OK button.
            showAlertWithHeader(getString(R.string.instructions), getString(
                R.string.changePinPolicy),
                getString(R.string.ok), requireContext()
            )
        }
        binding.headerTxt.typeface = FontUtils.getCustomizeRegularFont(binding.headerTxt.context)
        binding.tvDescription.typeface = FontUtils.getCustomizeRegularFont(binding.headerTxt.context)
        binding.changePinTitle.typeface = FontUtils.getCustomizeRegularFont(binding.headerTxt.context)
        binding.newPinTitle.typeface = FontUtils.getCustomizeRegularFont(binding.headerTxt.context)
        binding.confirmPinTitle.typeface = FontUtils.getCustomizeRegularFont(binding.headerTxt.context)
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.submitButton.setOnClickListener { changePinApiServiceCall() }

        // Each field has its own watcher, and each one re-evaluates all three lengths, so editing
        // any field can change the button state. For example, lengths 8, 8 and 7 keep submit
        // disabled.
        binding.currentPinEditTxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The parameter here is nullable; a null s gives a null length, which is not equal
                // to 8, so the button is disabled.
                if (s?.length == 8 && binding.newPinEditTxt.text.length == 8 && binding.confirmPinEditTxt.text.length == 8) {
                    ButtonUtils.enableButton(binding.submitButton)
                } else {
                    ButtonUtils.disableButton(binding.submitButton)
                }
            }
            override fun afterTextChanged(s: Editable?) { }
        })

        binding.newPinEditTxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(char: CharSequence, start: Int, before: Int, count: Int) {
                // Length here is the raw length including spaces, whereas checkValidation trims,
                // so the button can be enabled for input that validation later rejects.
                if (char.length == 8 && binding.currentPinEditTxt.text.length == 8 && binding.confirmPinEditTxt.text.length == 8) {
                    ButtonUtils.enableButton(binding.submitButton)
                } else {
                    ButtonUtils.disableButton(binding.submitButton)
                }
            }
            override fun afterTextChanged(s: Editable) { }
        })
        binding.confirmPinEditTxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(char: CharSequence, start: Int, before: Int, count: Int) {
                if (char.length == 8 && binding.newPinEditTxt.text.length == 8 && binding.currentPinEditTxt.text.length == 8) {
                    ButtonUtils.enableButton(binding.submitButton)
                } else {
                    ButtonUtils.disableButton(binding.submitButton)
                }
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    /***********************
     * Handle with ui for Branding
     *******************/
    private fun setBrandingColor() {
        // Only the info image, the back button and the submit button are recoloured, using the
        // branding keys "hyperLinkColor" and "buttonsColor".
        val views = BrandingViews(context)
        views.handleImageColor(binding.changePinImg, "hyperLinkColor")
        views.handleImageColor(binding.backButton, "hyperLinkColor")
        views.handleButtonColor(binding.submitButton, "buttonsColor")
    }

    /**
     * show any error on the screen
     */
    private fun showError(msg: String) {
        // The left button text is empty and both handlers do nothing, so this dialog only informs
        // the user and triggers no action.
        showAlert(
            getString(R.string.error),
            msg,
            "",
            getString(R.string.ok),
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {}
                override fun onClickCustomRightButton() {}
            })
    }

    /**
     * update ui after change pin based on the response status
     */
    override fun createPinServiceResponse(presentationModel: CreatePinModel) {
        // This undoes the showLoading called before the request, and it runs before any branch so
        // the spinner is hidden even if an alert fails.
        hideLoading()
        // Any exception while building the alerts is only printed, so the user may see no feedback
        // in that case.
        try {
            // A status of "0", compared case-insensitively, is treated as success; any other
            // value, including null, takes the error branch.
            if (presentationModel.status.equals("0", true)) {
                showAlert(
                    getString(R.string.successExclamation),
                    getString(R.string.change_pin_success_msg),
                    "",
                    getString(R.string.ok),
                    object : CustomAlertDialog.ICustomAlertDialog {
                        override fun onClickCustomLeftButton() {}

                        // Confirming the success alert starts LoginActivity and finishes the host
                        // activity; activity!! throws if the fragment is already detached by then.
                        override fun onClickCustomRightButton() {
                            startActivity(Intent(context, LoginActivity::class.java))
                            activity!!.finish()
                        }
                    }
                )
            } else {
                // On failure the server-supplied displayMsg is shown and the screen stays open,
                // with the entered values unchanged.
                showAlert(
                    getString(R.string.error),
                    presentationModel.displayMsg.toString(),
                    "",
                    getString(R.string.ok),
                    object : CustomAlertDialog.ICustomAlertDialog {
                        override fun onClickCustomLeftButton() {}
                        override fun onClickCustomRightButton() {}
                    })

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here, and every other method relies on it after this point.
        binding = ActivityChangePinBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Preferences must be created before init wires up the submit handler, because the request
        // path reads the domain, client name and token from them.
        sharedPrefs = SharedPrefHelper(view.context)
        init()
        // showBrandingColor is a top-level flag from the landing module, so branding is applied
        // only when that flag is set.
        if (showBrandingColor) {
            setBrandingColor()
        }
        // The button is disabled again after branding, so the screen always opens with submit
        // disabled whatever the earlier steps did.
        ButtonUtils.disableButton(binding.submitButton)
    }
}
