/*
 * Lists the PIN factors carried by the ForgotPinModel in the "data" extra as radio buttons and
 * lets the user pick one to receive a temporary PIN. Submitting posts the model's id token to a
 * URL built from stored preferences and the chosen factor id, through the interactor that
 * TemporaryPinConfigurator wires to a presenter. The result comes back through
 * didTemporaryPinSuccess or didTemporaryPinError. A status equal to R.string.zero opens
 * CreatePinFromTemporaryPinActivity, and any other status shows the response message. selectedId
 * is the state shared by the radio listeners, the request URL and the next screen's extras.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin.temporarypin

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.IRoutable
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.utils.disableButton
import com.rentatro.inc.lifeatwork.common.utils.enableButton
import com.rentatro.inc.lifeatwork.common.utils.hideKeyboard
import com.rentatro.inc.lifeatwork.databinding.DeviceverificationScreenBinding
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.forgotpin.ForgotPinFactorModel
import com.rentatro.inc.lifeatwork.entities.forgotpin.ForgotPinModel
import com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin.TemporaryPinModel
import com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp.CreatePinFromTemporaryPinActivity
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import org.json.JSONException
import org.json.JSONObject

class TemporaryPinActivity : BaseActivity(), View.OnClickListener, IViewActionable,
    ITemporaryPinViewable {
    /**
     * Assigned in onCreate before the click listeners are attached, so sendTemporaryPin can read
     * the domain, client name and JWT from it.
     */
    private lateinit var sharedPrefs: SharedPrefHelper
    private lateinit var tempPinIntractable: ITemporaryPinIntractable
    private lateinit var tempPinRouter: IRoutable

    /**
     * Id of the checked factor. It stays null until a radio button is checked, and the submit
     * button stays disabled until then.
     */
    private var selectedId: String? = null

    /**
     * Stays null when the launching intent has no "data" extra; then no factors are listed.
     */
    private var forgotPinModel: ForgotPinModel?=null

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        DeviceverificationScreenBinding.inflate(layoutInflater)
    }


    /**
     * The submit button starts disabled and is enabled only by a radio button's check listener, so
     * a request cannot be sent without a chosen factor.
     */
    private fun initializeView() {
        binding.btnDeviceVerification.disableButton()
        binding.tvDeviceVerification.text = getString(R.string.temporary_pin)
        binding.tvMessage.text = getString(R.string.temporary_pin_description)
    }

    private fun sendTemporaryPin(bodyParams: JSONObject) {
        showLoading()
        // The URL has the form protocol + decrypted domain + "/" + login_iam + "/" + client name +
        // "/" + FORGOT_PIN + "/" + selectedId, so the chosen factor is the last path segment.
        val linkURL = StringBuilder()
            .append(WebServiceURL.protocol)
            .append(sharedPrefs.getDecryptedString("domainname"))
            .append("/")
            .append(WebServiceURL.login_iam)
            .append("/")
            .append(sharedPrefs.getString("clintname"))
            .append("/")
            .append(WebServiceURL.FORGOT_PIN)
            .append("/")
            .append(selectedId)
            .toString()
        // The loading indicator shown above is hidden only in didTemporaryPinSuccess or
        // didTemporaryPinError, which the presenter calls with the result.
        tempPinIntractable.setTemporaryPinSubmit(
            sharedPrefs.getDecryptedString("JwtTokenss"),
            linkURL,
            bodyParams
        )


    }

    /**
     * Appends one radio button per factor to the radio group, in list order.
     */
    private fun setDisplayData(referenceFactors: List<ForgotPinFactorModel>?) {
        for (inc in referenceFactors!!.indices) {
            // The label is the display name, two spaces, then the profile value.
            val stringDis =
                referenceFactors[inc].displayName + "  " + referenceFactors[inc].profile!!
                    .value
            val radioButton = RadioButton(this)
            // Each button gets a generated unique id so the radio group can tell the buttons apart
            // when one is checked.
            val viewId = View.generateViewId()
            radioButton.id = viewId
            // Non-breaking spaces keep the label from wrapping at its spaces.
            val finalDis = stringDis.replace(" ", "\u00A0")
            radioButton.text = finalDis
            radioButton.setPadding(20, 20, 20, 20)
            radioButton.typeface = getOpenSansRegular(this)
            radioButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorBlack
                )
            )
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
            params.setMargins(
                resources.getDimension(R.dimen._1sp).toInt(),
                resources.getDimension(R.dimen._20sp).toInt(),
                resources.getDimension(R.dimen._20sp).toInt(),
                resources.getDimension(R.dimen._20sp).toInt()
            )
            radioButton.layoutParams = params
            // getDimension returns pixels, so the size is applied in PX units.
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen._11sp))
            // The listener captures this factor's index. Only a check, not an uncheck, updates
            // selectedId, so it always holds the most recently checked factor.
            radioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedId = referenceFactors[inc].id
                    binding.btnDeviceVerification.enableButton()
                }
            }
            binding.radioGroupDeviceVerification.addView(radioButton)
        }
    }

    private fun setFont() {
        binding.tvDeviceVerification.typeface = getOpenSansSemiBold(this)
        binding.tvMessage.typeface = getOpenSansRegular(this)
        binding.btnDeviceVerification.typeface = getOpenSansSemiBold(this)
        binding.tvCancel.typeface = getOpenSansSemiBold(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvCancel -> {
                // CLEAR_TOP with CLEAR_TASK starts login on a fresh task, dropping this flow from
                // the back stack.
                startActivity(
                    Intent(this, LoginActivity::class.java)
                        .addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                )
                finish()
            }
            // The body is {"token": idtoken}. If building it throws JSONException, the trace is
            // printed and no request is sent.
            R.id.btnDeviceVerification -> {
                try {
                    val bodyParams = JSONObject()
                    bodyParams.put("token", forgotPinModel?.idtoken)
                    sendTemporaryPin(bodyParams)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The model is read only when the extra is present.
        if (intent.hasExtra("data")) {
            forgotPinModel = intent.getParcelableExtra<ForgotPinModel>("data")
        }

        sharedPrefs = SharedPrefHelper(this)
        // The button is disabled and the labels are set before the factor buttons are added and
        // the listeners attached.
        initializeView()
        //.. Initialize dependencyProvider
        val dependencyProvider =
            TemporaryPinConfigurator(this, this, this)
        //.. Initialize Interactor and routers object
        tempPinIntractable = dependencyProvider.interactor
        tempPinRouter = dependencyProvider.router

        setFont()
        if (forgotPinModel != null) {
            setDisplayData(forgotPinModel?.pinfactors)
        }
        binding.tvCancel.setOnClickListener(this)
        binding.btnDeviceVerification.setOnClickListener(this)
    }


    override fun didTemporaryPinSuccess(temporaryPinModel: TemporaryPinModel) {
        hideLoading()
        try {

            // The status is compared without regard to case against the R.string.zero resource.
            if (temporaryPinModel.status.equals(getString(R.string.zero), ignoreCase = true)) {
                val intent = Intent(
                    this,
                    CreatePinFromTemporaryPinActivity::class.java
                )
                // The next screen receives a source marker, the same id token and the chosen
                // factor id.
                intent.putExtra("from","PIN")
                intent.putExtra("token", forgotPinModel?.idtoken)
                intent.putExtra("selectedId", selectedId)
                startActivity(intent)
                finish()
            } else {
                showAlert(
                    getString(R.string.error),
                    temporaryPinModel.displayMsg.toString(),
                    "",
                    getString(R.string.ok),
                    object : CustomAlertDialog.ICustomAlertDialog {
                        // Both dialog handlers are empty, so the buttons only dismiss the dialog
                        // as the dialog itself does.
                        override fun onClickCustomLeftButton() {
                            // Preventing
                        }
                        override fun onClickCustomRightButton() {
                            // Preventing
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a fixed message and hides the loading indicator, like the success path.
     */
    override fun didTemporaryPinError(error: LWError.ErrorResponse) {
        hideLoading()
        showAlert(
            getString(R.string.error),
            getString(R.string.ErrorIamLogin),
            "",
            getString(R.string.ok),
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {
                    // Preventing
                }
                override fun onClickCustomRightButton() {
                    // Preventing
                }
            })
    }


    /**
     * The lint warning is suppressed because super is not called. Back presses are ignored, so
     * this screen is left only through cancel or a successful submit.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() { }

    /**
     * Any touch while a view has focus hides the keyboard, and the event is then dispatched as
     * usual.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        currentFocus?.let {
            hideKeyboard(this)
        }
        return super.dispatchTouchEvent(ev)
    }
}
