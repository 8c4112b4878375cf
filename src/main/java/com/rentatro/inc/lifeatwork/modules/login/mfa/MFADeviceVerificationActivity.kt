/*
 * Runs the screen where the user picks which device receives a multi-factor verification code
 * during login. On creation it wires itself to an interactor and router through
 * MFADeviceVerificationConfigurator, then asks the interactor for the available factors, and the
 * answer comes back through didReceiveDeliveryOptions, which draws one radio button per factor.
 * Picking a factor stores its id in selectedId and enables the submit button. Pressing that button
 * generates a JWT, then posts the sid to a URL ending in that id, and didSubmitData either opens
 * MFADeviceCodeActivity or shows an alert. Loading is shown before each request and hidden in the
 * matching callback.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.core.content.ContextCompat

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IRoutable
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.utils.ButtonUtils
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.getRadioButtonColorStateList
import com.rentatro.inc.lifeatwork.common.utils.jwttoken.GenerateJwtToken
import com.rentatro.inc.lifeatwork.databinding.MfadeviceverificationScreenBinding
import com.rentatro.inc.lifeatwork.entities.login.mfa.MFADeviceVerificationModel
import com.rentatro.inc.lifeatwork.entities.registration.models.createpin.CreatePinModel
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.FactorsModel
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

import org.json.JSONException
import org.json.JSONObject

class MFADeviceVerificationActivity : BaseActivity(), IViewActionable,IMFADeviceVerificationViewable{

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { MfadeviceverificationScreenBinding.inflate(layoutInflater) }
    private lateinit var sharedPrefHelper: SharedPrefHelper
    private lateinit var deviceVerificationRouter: IRoutable
    private lateinit var deviceVerificationIntractable: IMFADeviceVerificationIntractable
    /**
     * Read from the launching intent's "sid" extra, sent in the submit body and forwarded to the
     * next screen; it stays null if the extra is absent.
     */
    private var sid: String? = null
    /**
     * Null until a radio button is checked; the submit button stays disabled until then, so the
     * submit URL does not end in "null" through normal use.
     */
    private var selectedId: String? = null
    // Back navigation is disabled on this screen
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before anything below, because it assigns the lateinit sharedPrefHelper and the
        // interactor that the request uses.
        initializeView()
        // With no connection the options are never requested, but the click listeners are still
        // attached below.
        if (ConnectivityUtils.checkInternetConnectivity(this)) {
            try {
                val url =
                    WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" + WebServiceURL.login_iam + "/" + sharedPrefHelper.getString("clintname") + "/" + WebServiceURL.mfa
                val cookies = SessionUtils().getCookieString(sharedPrefHelper, false)
                getDisplayData(
                    cookies,
                    url,
                    sharedPrefHelper.getDecryptedString("JwtTokenss")
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Listeners attach after the request starts; its result comes back later through
        // didReceiveDeliveryOptions.
        setClickListener()
    }

    private fun initializeView() {
        sharedPrefHelper = SharedPrefHelper(this)
        val configurator = MFADeviceVerificationConfigurator(this, this, this)
        deviceVerificationIntractable = configurator.interactor
        deviceVerificationRouter = configurator.router
        binding.tvMessage.text =
            getString(R.string.device_verification_description).replace("registration", "device")
        if (intent.hasExtra("sid")) {
            sid = intent.getStringExtra("sid")
        }
        setFontStyle()
    }

    private fun setClickListener() {
        binding.tvCancel.setOnClickListener {
            launchActivity(LoginActivity::class.java, null, true, true)
        }

        binding.btnDeviceVerification.setOnClickListener {
            if (ConnectivityUtils.checkInternetConnectivity(this)) {
                try {
                    val url =
                        WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" + WebServiceURL.login_iam + "/" + sharedPrefHelper.getString(
                            "clintname"
                        ) + "/" + WebServiceURL.mfa + "/" + selectedId

                    val jsonObject = JSONObject()
                    jsonObject.put("sid", sid)
                    // Loading stays on until didSubmitData hides it.
                    showLoading()
                    GenerateJwtToken(
                        context,
                        object : GenerateJwtToken.GeneratedJwtTokenCallBack {
                            override fun generatedJwt(success: Boolean) {
                                // Cookies and the token are read inside the callback, after token
                                // generation has finished, not when the button was pressed; the
                                // success flag is not checked.
                                val cookies = SessionUtils().getCookieString(sharedPrefHelper, false)
                                submitData(
                                    cookies,
                                    sharedPrefHelper.getDecryptedString("JwtTokenss"),
                                    url,
                                    jsonObject
                                )
                            }
                        }).execute()

                } catch (e: JSONException) {
                    // Hides loading in case it was already shown before the exception.
                    hideLoading()
                    e.printStackTrace()
                }
            }
        }
    }

    private fun getDisplayData(Cookie: String, url: String, JwtToken: String) {
        // Hidden again in didReceiveDeliveryOptions when the interactor reports back.
        showLoading()
        deviceVerificationIntractable.getDeliveryOptionsService(Cookie, url, JwtToken)
    }

    private fun submitData(Cookie: String, JwtToken: String, url: String, params: JSONObject) {
        // Argument order here is session, token, URL, body, which differs from the options
        // request's session, URL, token.
        deviceVerificationIntractable.setSubmitData(Cookie, JwtToken, url, params)
    }

    /**
     * Adds one radio button to the group for each factor, in list order, with no deduplication;
     * the list, its items and each profile are dereferenced with !!.
     */
    private fun setDisplayData(mFAUserDeviceDetailsList: List<FactorsModel?>?) {
        val count = mFAUserDeviceDetailsList!!.size
        for (i in 0 until count) {
            val modal: FactorsModel = mFAUserDeviceDetailsList[i]!!
            val array = "${modal.displayName} ${modal.profile!!.value}"
            val radioButton = RadioButton(this)
            // RadioGroup relies on distinct child ids to keep only one button checked at a time.
            radioButton.id = View.generateViewId()
            // The label is the display name and profile value joined by a space, and every space
            // becomes a non-breaking space so the label does not wrap at spaces.
            radioButton.text = array.replace(" ".toRegex(), "\u00A0")
            val radioButtonColorStateList = getRadioButtonColorStateList()
            radioButton.buttonTintList = radioButtonColorStateList
            radioButton.setPadding(20, 20, 20, 20)
            radioButton.typeface = getOpenSansRegular(this)
            radioButton.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            val llp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // A 1sp left margin and 20sp on the other sides, converted to whole pixels.
            llp.setMargins(
                resources.getDimension(R.dimen._1sp).toInt(),
                resources.getDimension(R.dimen._20sp).toInt(),
                resources.getDimension(R.dimen._20sp).toInt(),
                resources.getDimension(R.dimen._20sp).toInt()
            )
            radioButton.layoutParams = llp
            // getDimension already returns pixels, so the size is set in pixel units to avoid
            // scaling it twice.
            radioButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._11sp))
            // The loop index i is captured, so each listener looks up its own factor.
            radioButton.setOnCheckedChangeListener{
                    buttonView, isChecked ->

                if (isChecked) {
                    val mfaUserDeviceDetailsModel: FactorsModel = mFAUserDeviceDetailsList[i]!!
                    selectedId = mfaUserDeviceDetailsModel.id
                    ButtonUtils.enableButton(binding.btnDeviceVerification)
                }
            }

            binding.radioGroupDeviceVerification.addView(radioButton)
        }
    }

    /**
     *This method implements the delivery options service response
     */
    override fun didReceiveDeliveryOptions(deliveryOptionsModel: MFADeviceVerificationModel) {
        hideLoading()
        // Only status "0" draws the options; any other status shows a generic error whose buttons
        // do nothing, so the list stays empty.
        if (deliveryOptionsModel.status.equals("0")) {
            setDisplayData(deliveryOptionsModel.factors)
        } else {
            showAlert(
                getString(R.string.error),
                getString(R.string.ErrorIamLogin),
                "",
                getString(R.string.ok),
                object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {}
                    override fun onClickCustomRightButton() {}
                })
        }
    }

    /**
     *This method implements the submit data service response
     */
    override fun didSubmitData(submitDataModel: CreatePinModel) {
        hideLoading()
        // Status "0" opens the code-entry screen with the chosen factor id and the sid; the flags
        // clear the existing task.
        if (submitDataModel.status == "0") {
            val intent = Intent(context, MFADeviceCodeActivity::class.java)
            intent.putExtra("id", selectedId)
            intent.putExtra("sid", sid)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        } else if (submitDataModel.status == "401002") {
            showAlert(
                getString(R.string.error),
                submitDataModel.displayMsg.toString(),
                "",
                getString(R.string.ok),
                object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {}
                    override fun onClickCustomRightButton() {
                        openLoginActivity()
                    }
                })
        } else {
            showAlert(
                getString(R.string.error),
                submitDataModel.displayMsg.toString(),
                "",
                getString(R.string.ok),
                object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {}
                    override fun onClickCustomRightButton() {}
                })
        }
    }

    /**
     * Calls logout(); only if that throws does it open LoginActivity directly, clearing the task
     * and finishing this screen.
     */
    fun openLoginActivity() {
        try {
            logout()
        } catch (e: Exception) {
            val intent = Intent(this, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
    }


    private fun setFontStyle() {
        // The submit button starts disabled and is only enabled when a factor is checked in
        // setDisplayData.
        ButtonUtils.disableButton(binding.btnDeviceVerification)
        binding.tvDeviceVerification.typeface = this.getOpenSansSemiBold(this)
        binding.tvMessage.typeface = this.getOpenSansRegular(this)
        binding.btnDeviceVerification.typeface = this.getOpenSansSemiBold(this)
        binding.tvCancel.typeface = this.getOpenSansSemiBold(this)
    }

}
