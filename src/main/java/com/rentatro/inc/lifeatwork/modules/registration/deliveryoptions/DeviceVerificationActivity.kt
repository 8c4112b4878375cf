/*
 * Runs the device verification step of registration. onCreate reads the callback and ott extras,
 * builds the interactor and router through DeviceVerificationConfigurator, and requests delivery
 * options from the callback URL. The reply arrives through didReceiveDeliveryOptions, which stores
 * srvURL in serverUrl and adds one radio button per factor. Checking a button stores its id in
 * selectedId and enables submit. Submit posts session and device info to serverUrl/selectedId.
 * didSubmitData then either opens RegistrationCodeActivity with the returned token or shows the
 * server's message.
 */
package com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton

import androidx.core.content.ContextCompat

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IRoutable
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.utils.ButtonUtils
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.firebase.FirebaseUtils
import com.rentatro.inc.lifeatwork.common.utils.getRadioButtonColorStateList
import com.rentatro.inc.lifeatwork.databinding.DeviceverificationScreenBinding
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.DeviceVerificationSubmitDataModel
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.FactorsModel
import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.RegistrationCodeDeliveryOptionsModel
import com.rentatro.inc.lifeatwork.modules.registration.registrationcode.RegistrationCodeActivity
import com.rentatro.inc.lifeatwork.modules.registration.registrationoptions.RegistrationOptionsActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

import org.json.JSONException
import org.json.JSONObject

class DeviceVerificationActivity : BaseActivity(), IViewActionable, IDeviceVerificationViewable {
    /**
     * Both are assigned in initializeView from the configurator, so any service call must come
     * after initializeView.
     */
    private lateinit var deviceVerificationIntractable: IDeviceVerificationIntractable
    private lateinit var deviceVerificationRouter: IRoutable
    private lateinit var sharedPrefHelper: SharedPrefHelper
    /**
     * callback is the URL for the delivery-options request and ott is sent in that request's body;
     * both are read from the launching intent.
     */
    private var callback: String? = null
    private var ott: String? = null
    /**
     * Set from srvURL of a successful delivery-options response; submit appends the chosen id, so
     * srvURL "s" with id "7" gives "s/7".
     */
    private var serverUrl: String? = null
    /**
     * Stays null until a radio button is checked; the submit button is disabled until then.
     */
    private var selectedId: String? = null
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { DeviceverificationScreenBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must run before the fetch below, because it creates sharedPrefHelper and the interactor
        // used there.
        initializeView()

        val intent = intent
        // The fields are read only when both extras are present.
        if (intent.hasExtra("callback") && intent.hasExtra("ott")) {
            callback = intent.getStringExtra("callback")
            ott = intent.getStringExtra("ott")
        }

        if (callback == null || ott == null) {
            finish()
        }

        // With no connectivity, no request is sent and no loader is shown; only the click
        // listeners are attached.
        if (ConnectivityUtils.checkInternetConnectivity(this@DeviceVerificationActivity)) {
            try {
                // The cookie string built from shared preferences serves as the session, callback
                // is the URL and the body carries ott.
                getDisplayData(SessionUtils().getCookieString(sharedPrefHelper), callback.toString(), getJSONtoFetchData())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        setClickListener()
    }

    private fun initializeView() {
        sharedPrefHelper = SharedPrefHelper(this@DeviceVerificationActivity)
        val deviceVerificationConfigurator = DeviceVerificationConfigurator(this, this, this)
        deviceVerificationIntractable = deviceVerificationConfigurator.interactor
        deviceVerificationRouter = deviceVerificationConfigurator.router
        setFontStyle()
    }

    private fun getDisplayData(smSession: String, callbackData: String, jsonObject: JSONObject) {
        // The loader shown here is hidden in didReceiveDeliveryOptions.
        showLoading()
        deviceVerificationIntractable.getDeliveryOptionsService(smSession, callbackData, jsonObject)
    }

    private fun sendDataToServer(smSession: String, serverUrl: String, jsonObject: JSONObject) {
        // The loader shown here is hidden in didSubmitData.
        showLoading()
        deviceVerificationIntractable.setSubmitData(smSession, serverUrl, jsonObject)
    }

    @Throws(JSONException::class)
    private fun getJSONtoFetchData(): JSONObject {
        val jsonObject = JSONObject()
        // The flags are sent as the string "True", not as JSON booleans.
        jsonObject.put("mobReg", "True")
        jsonObject.put("requestOptions", "True")
        jsonObject.put("ott", ott)

        return jsonObject
    }

    @Throws(JSONException::class)
    private fun getJSONtoSubmitData(): JSONObject {
        val jsonObject = JSONObject()
        // Joins the manufacturer, model, release and the name of the Build.VERSION_CODES field
        // found by reflection at index SDK_INT, separated by spaces.
        val osInfo = "${Build.MANUFACTURER} ${Build.MODEL} ${Build.VERSION.RELEASE} ${Build.VERSION_CODES::class.java.fields[android.os.Build.VERSION.SDK_INT].name}"
        jsonObject.put("mobReg", "True")
        // One credential is chosen: ValuSmsesionSP as SMSESSION if it is non-empty, else tokenID
        // as iPlanetDirectoryPro; if both are empty, neither key is sent.
        if (sharedPrefHelper.getString("ValuSmsesionSP").isNotEmpty()) {
            jsonObject.put("SMSESSION", sharedPrefHelper.getString("ValuSmsesionSP"))
        } else if (sharedPrefHelper.getString("tokenID").isNotEmpty()) {
            jsonObject.put("iPlanetDirectoryPro", sharedPrefHelper.getString("tokenID"))
        }

        // Device details are nested under deviceInfo, with a fixed make and the joined osInfo as
        // the model.
        val jsonObjectDevice= JSONObject()
        jsonObjectDevice.put("make", "Android")
        jsonObjectDevice.put("model",osInfo)
        jsonObject.put("deviceInfo",jsonObjectDevice)
        return jsonObject
    }

    @SuppressLint("SetTextI18n")
    override fun didReceiveDeliveryOptions(deliveryOptionsModel: RegistrationCodeDeliveryOptionsModel) {
        hideLoading()
        // Status "0" means success. A 401 status or any non-empty errorCode shows an alert. Any
        // other status only hides the loader.
        if (deliveryOptionsModel.status == "0") {
            serverUrl = deliveryOptionsModel.srvURL
            setDisplayData(deliveryOptionsModel.factors)
        } else if (deliveryOptionsModel.status == "401" || !deliveryOptionsModel.errorCode.isNullOrEmpty()) {
            // Both alert callbacks are empty, so the buttons trigger nothing here.
            showAlert(
                getString(R.string.error),
                "${deliveryOptionsModel.displayMsg}",
                "",
                getString(R.string.ok),
                object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomRightButton() {
                        // Not implemented
                    }

                    override fun onClickCustomLeftButton() {
                        // Not Implemented
                    }

                })
        }
    }

    override fun didSubmitData(generateRegistrationCodeModel: DeviceVerificationSubmitDataModel) {
        hideLoading()
        // Every status other than "0" shows the server's displayMsg.
        if (generateRegistrationCodeModel.status == "0") {
            FirebaseUtils.setFirebaseUserProperties(this, generateRegistrationCodeModel.dataModel?.client)
            FirebaseUtils.setFirebaseEventProperties(this, getString(R.string.register_success_event))
            // The response token is passed on under the SCANRESULT extra.
            startActivity(Intent(this, RegistrationCodeActivity::class.java).putExtra("SCANRESULT", generateRegistrationCodeModel.token))
        } else {
            showAlert(getString(R.string.error),
                "${generateRegistrationCodeModel.displayMsg}",
                "",
                getString(R.string.ok),
                object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {
                        // Not implemented
                    }

                    override fun onClickCustomRightButton() {
                        //Not implemented
                    }
                })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setDisplayData(factors: List<FactorsModel?>?) {
        // The factors list, each entry and each entry's profile are dereferenced with !!, so the
        // response must contain all of them.
        val size = factors!!.size
        for (i in 0 until size) {
            // Spaces become non-breaking spaces, so the name and value stay together rather than
            // wrapping at a space.
            val temp = "${factors[i]!!.displayName} ${factors[i]!!.profile!!.value}".replace(" ","\u00A0")
            val radioButtonDevice = RadioButton(this)
            // Each button gets a unique generated id, which the RadioGroup needs to keep only one
            // button checked.
            radioButtonDevice.id = View.generateViewId()
            radioButtonDevice.text = temp
            radioButtonDevice.buttonTintList =
                getRadioButtonColorStateList()
            radioButtonDevice.setPadding(20, 20, 20, 20)
            radioButtonDevice.typeface = getOpenSansRegular(this)
            radioButtonDevice.setTextColor(ContextCompat.getColor(context, R.color.colorBlack))
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                resources.getDimension(R.dimen._1sp).toInt(),
                resources.getDimension(R.dimen._20sp).toInt(),
                resources.getDimension(R.dimen._20sp).toInt(),
                resources.getDimension(R.dimen._20sp).toInt()
            )
            radioButtonDevice.layoutParams = params
            radioButtonDevice.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._11sp))
            // The lambda captures index i, so checking this button records this factor's id.
            radioButtonDevice.setOnCheckedChangeListener { compoundButton, isChecked ->
                selectDevice(factors, i, compoundButton, isChecked)
            }
            // Buttons are added in the same order as the factors list.
            binding.radioGroupDeviceVerification.addView(radioButtonDevice)
        }
    }

    private fun setFontStyle() {
        // Submit starts disabled; selectDevice enables it once a factor is checked.
        ButtonUtils.disableButton(binding.btnDeviceVerification)
        binding.tvDeviceVerification.typeface = getOpenSansSemiBold(context = this)
        binding.tvMessage.typeface = getOpenSansRegular(context = this)
        binding.btnDeviceVerification.typeface = getOpenSansSemiBold(context = this)
        binding.tvCancel.typeface = getOpenSansSemiBold(context = this)
    }

    private fun setClickListener() {
        binding.tvCancel.setOnClickListener { view -> cancelClick(view) }
        binding.btnDeviceVerification.setOnClickListener { view -> submitClick(view) }
    }

    /**
     * Back presses are swallowed; the way out is the cancel link.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    companion object {
        /**
         * Extension functions on the activity, so the listener lambdas can reach its private
         * fields. Only check events act: when the group unchecks the old button, selectedId is
         * left to the new one.
         */
        fun DeviceVerificationActivity.selectDevice(
            factors: List<FactorsModel?>,
            i: Int,
            compoundButton: CompoundButton,
            isChecked: Boolean
        ) {
            if (isChecked) {
                selectedId = factors[i]!!.id
                ButtonUtils.enableButton(binding.btnDeviceVerification)
            }
        }

        fun DeviceVerificationActivity.cancelClick(view: View) {
            // Returns to RegistrationOptionsActivity with no extras.
            launchActivity(RegistrationOptionsActivity::class.java, null, true, true)

        }

        fun DeviceVerificationActivity.submitClick(view: View) {
            // Taps while offline are ignored. The target URL is serverUrl and selectedId joined
            // with a slash.
            if (ConnectivityUtils.checkInternetConnectivity(this)) {
                try {
                    val jsonToSubmitData = getJSONtoSubmitData()
                    sendDataToServer(SessionUtils().getCookieString(
                        sharedPrefHelper),
                        "$serverUrl/$selectedId", jsonToSubmitData
                    )
                } catch (e: JSONException) {
                    // If building the body fails, the error is only logged; no request is sent and
                    // no loader is shown.
                    e.printStackTrace()
                }
            }
        }
    }

}
