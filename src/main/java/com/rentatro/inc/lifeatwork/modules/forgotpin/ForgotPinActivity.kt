/*
 * Collects date of birth, SSN and ZIP code, keeps the submit button enabled only while all three
 * hold text, and posts them as a JSON body to the forgot-PIN endpoint. In onCreate the activity
 * builds a ForgotPinConfigurator and keeps its interactor and router. sendForgotPin generates a
 * JWT and then calls the interactor, whose presenter reports back through didForgotPinSuccess or
 * didForgotPinFailed. The loading indicator is shown before the token step and hidden in either
 * callback, or when building the body throws. The date picker reports through the
 * DatePickerCallBack interface, which this activity implements itself.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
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
import com.rentatro.inc.lifeatwork.common.utils.disableButton
import com.rentatro.inc.lifeatwork.common.utils.enableButton
import com.rentatro.inc.lifeatwork.common.utils.hideKeyboard
import com.rentatro.inc.lifeatwork.common.utils.jwttoken.GenerateJwtToken
import com.rentatro.inc.lifeatwork.databinding.ActivityForgotPasswordBinding
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.forgotpin.ForgotPinModel
import com.rentatro.inc.lifeatwork.modules.forgotpin.temporarypin.TemporaryPinActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import org.json.JSONException
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Identity check for a forgotten PIN: date of birth, SSN and ZIP code are sent to the forgot-PIN
 * service, and the returned factors are shown on TemporaryPinActivity.
 */
class ForgotPinActivity : BaseActivity(), View.OnClickListener, IViewActionable,
    IForgotPinViewable, DatePickerCallBack {
    /**
     * Created in onCreate and read for the domain, the client name and the stored JWT when the
     * request is built, so sendForgotPin depends on onCreate having run.
     */
    private lateinit var sharedPrefs: SharedPrefHelper
    /**
     * Sends the forgot-PIN request. Its results reach this activity through the presenter that
     * ForgotPinConfigurator built alongside it.
     */
    private lateinit var forgotPinIntractable: IForgotPinIntractable
    private lateinit var forgotPinRouter: IRoutable

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later view
     * access uses that same layout.
     */
    private val binding by lazy {
        ActivityForgotPasswordBinding.inflate(layoutInflater)
    }

    /**
     * The submit button starts disabled; the text watchers enable it once all three fields hold
     * text.
     */
    private fun initializeView() {
        binding.btnForgotPin.disableButton()
        // The date of birth is only set through the picker, never typed.
        binding.inputDateOfBirth.isFocusable = false
        setFont()
    }

    private fun setFont() {
        binding.txtTitle.typeface = getOpenSansSemiBold(this)
        binding.txtMessage.typeface = getOpenSansRegular(this)
        binding.inputDateOfBirth.typeface = getOpenSansRegular(this)
        binding.btnForgotPin.typeface = getOpenSansSemiBold(this)
    }

    /**
     * Runs from the shared text watcher after every edit in any of the three fields. SSN and ZIP
     * are trimmed, so whitespace alone leaves the button disabled. The date is not trimmed because
     * only onDateSelected writes it.
     */
    private fun checkAllFieldsFilled() {
        if (binding.inputDateOfBirth.text.toString().isNotEmpty()
            && binding.inputSSNNo.editText.text.toString().trim().isNotEmpty()
            && binding.inputZipCode.editText.text.toString().trim().isNotEmpty()
        ) {
            binding.btnForgotPin.enableButton()
        } else {
            binding.btnForgotPin.disableButton()
        }
    }

    /**
     * Opens a date picker that allows no future date; the chosen date comes back, formatted, through
     * onDateSelected.
     */
    private fun showDatePicker(datePickerCallBack: DatePickerCallBack) {
        // The current moment is both the dialog's initial date and its upper bound.
        val calendar = Calendar.getInstance()
        val datePickerDialog = DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                val selected = Calendar.getInstance()
                // The picker's month is zero-based, as Calendar expects, so it passes through
                // unchanged. The time of day stays at the current time, and the date-only pattern
                // drops it.
                selected.set(year, month, dayOfMonth)
                // Locale.US keeps digits and month handling fixed whatever the device locale. The
                // pattern itself comes from resources.
                val format = SimpleDateFormat(getString(R.string.MM_dd_yyyy), Locale.US)
                datePickerCallBack.onDateSelected(format.format(selected.time))
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // Set after the dialog is built but before show, so the picker opens with the limit
        // already applied.
        datePickerDialog.datePicker.maxDate = calendar.timeInMillis
        datePickerDialog.show()
    }

    /**
     * Setting the text fires the field's watcher, which re-runs checkAllFieldsFilled and may
     * enable the submit button.
     */
    override fun onDateSelected(date: String) {
        binding.inputDateOfBirth.setText(date)
    }

    private fun sendForgotPin() {
        // When connectivity is missing, nothing below runs and the loading indicator is never
        // shown.
        if (ConnectivityUtils.checkInternetConnectivity(this)) {
            try {
                // The keys dob, ssn and zip carry the field values. The date keeps the picker's
                // format.
                val bodyParams = JSONObject()
                bodyParams.put("dob", binding.inputDateOfBirth.text.toString().trim())
                bodyParams.put("ssn", binding.inputSSNNo.editText.text.toString().trim())
                bodyParams.put("zip", binding.inputZipCode.editText.text.toString().trim())
                // Path order is protocol, domain, login_iam, client name, then FORGOT_PIN.
                val url = WebServiceURL.protocol + sharedPrefs.getDecryptedString("domainname") + "/" +
                        WebServiceURL.login_iam + "/" + sharedPrefs.getString("clintname") + "/" +
                        WebServiceURL.FORGOT_PIN
                // Hidden again in didForgotPinSuccess, didForgotPinFailed or the catch below.
                showLoading()
                // A fresh JWT is generated first; the request goes out whatever the outcome, with
                // the token stored at that point.
                GenerateJwtToken(
                    context,
                    object : GenerateJwtToken.GeneratedJwtTokenCallBack {
                        override fun generatedJwt(success: Boolean) {
                            // The token is read inside the callback, so the one just generated is
                            // sent rather than a value read before generation.
                            forgotPinIntractable.getForgotPinService(
                                sharedPrefs.getDecryptedString("JwtTokenss"),
                                url,
                                bodyParams
                            )
                        }
                    }).execute()
            } catch (e: JSONException) {
                // Keeps the indicator from staying up when building the request throws before any
                // call goes out.
                hideLoading()
                e.printStackTrace()
            }
        }
    }

    /**
     * One listener serves the date field and the submit button. Any other id falls through with no
     * action.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            // Passing this activity as the callback routes the chosen date to onDateSelected.
            R.id.inputDateOfBirth -> showDatePicker(this)
            R.id.btnForgotPin -> sendForgotPin()
        }
    }

    /**
     * The order matters: the content view and SharedPrefHelper come first, then the configurator,
     * then the listeners. That way every handler that fires later finds its lateinit fields
     * already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        sharedPrefs = SharedPrefHelper(this)
        //.. Initialize Interactor and routers object
        val configurator = ForgotPinConfigurator(this, this, this)
        forgotPinIntractable = configurator.interactor
        forgotPinRouter = configurator.router
        initializeView()

        binding.inputDateOfBirth.setOnClickListener(this)
        binding.btnForgotPin.setOnClickListener(this)
        // Done on the SSN moves on to the ZIP code; on the ZIP code, the last field, it closes the keyboard.
        binding.inputSSNNo.editText.setOnEditorActionListener { _, _, _ ->
            binding.inputZipCode.setFocus(true)
            // Returning true consumes the editor action, so the keyboard's default handling does
            // not also run.
            true
        }
        binding.inputZipCode.editText.setOnEditorActionListener { _, _, _ ->
            binding.inputZipCode.setFocus(false)
            hideKeyboard(this)
            true
        }
        // One watcher is shared by all three fields. Its only job is to re-check completeness
        // after each change.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkAllFieldsFilled()
            }
        }
        binding.inputDateOfBirth.addTextChangedListener(watcher)
        binding.inputSSNNo.editText.addTextChangedListener(watcher)
        binding.inputZipCode.editText.addTextChangedListener(watcher)
    }

    /**
     * A status of "0" opens the factor list with the whole response as the "data" extra; any other
     * status shows the server's displayMsg.
     */
    override fun didForgotPinSuccess(forgotPinModel: ForgotPinModel) {
        hideLoading()
        // The status is compared as a string. Any value other than "0" takes the error branch.
        if (forgotPinModel.status.equals("0", ignoreCase = true)) {
            val intent = Intent(this, TemporaryPinActivity::class.java)
            // Passing the model as an extra requires ForgotPinModel to be Parcelable or
            // Serializable for this putExtra overload to compile.
            intent.putExtra("data", forgotPinModel)
            startActivity(intent)
            // Finishing removes the form, so Back from the factor list does not return to it.
            finish()
        } else {
            // The left label is empty and both handlers do nothing, so the fields keep their
            // values for another try.
            showAlert(
                getString(R.string.error),
                forgotPinModel.displayMsg.toString(),
                "",
                getString(R.string.ok),
                object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {}
                    override fun onClickCustomRightButton() {}
                })
        }
    }

    /**
     * Transport or server failures show a fixed login error text; nothing from the error object is
     * shown.
     */
    override fun didForgotPinFailed(error: LWError.ErrorResponse) {
        hideLoading()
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

    /**
     * While any view has focus, a touch anywhere closes the soft keyboard. The event is then
     * dispatched as usual, so taps still reach their targets.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (currentFocus != null) hideKeyboard(this)
        return super.dispatchTouchEvent(ev)
    }
}
