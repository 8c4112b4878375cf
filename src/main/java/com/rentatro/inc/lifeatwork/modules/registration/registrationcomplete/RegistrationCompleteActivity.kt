/*
 * Shown after registration, this screen collects the user's biometric sign-in and push
 * notification choices and then registers the device with the backend. onCreate must set up
 * sharedPrefHelper first, because initializeView writes preferences and wires the submit button
 * through it. It then gets the interactor and router from the configurator and attaches the push
 * switch listener. The two switches write their flags to SharedPrefHelper, and onResume resyncs
 * the push switch with the system notification setting. The button sends deviceAuth and pushToken
 * once a JWT generation completes, and the result returns through didRegistrationSuccess.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.biometric.BiometricManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IRoutable
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.jwttoken.GenerateJwtToken
import com.rentatro.inc.lifeatwork.common.utils.openAppNotificationSettings
import com.rentatro.inc.lifeatwork.databinding.AddpermissionsScreenBinding
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcomplete.RegistrationCompleteModel
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.OldSharedPreference
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import org.json.JSONObject

class RegistrationCompleteActivity : BaseActivity(), IViewActionable,
    IRegistrationCompleteViewable {
    /**
     * Assigned in onCreate before initializeView, which reads and writes it straight away.
     */
    lateinit var sharedPrefHelper: SharedPrefHelper
    internal val binding by lazy { AddpermissionsScreenBinding.inflate(layoutInflater) }

    /**
     * Biometric choice; it is sent as deviceAuth and mirrored to the switch and two preference
     * keys by changeBiometricStatus.
     */
    internal var isCheckedAuth: Boolean = false
    /**
     * Push token sent as pushToken; it is read from the FCM preferences at start and when push is
     * switched on, and set to an empty string when push is switched off.
     */
    private var tokenFCM: String? = null
    private val TAG = RegistrationCompleteActivity::class.java.simpleName

    /**
     * Starts true, then onResume overwrites it with the system setting and the push switch
     * listener overwrites it with the user's choice.
     */
    private var isPushNotificationEnable = true
    internal lateinit var registrationIntractable: IRegistrationCompleteIntractable
    /**
     * Matched in onRequestPermissionsResult to recognise the notification permission reply.
     */
    private var POST_NOTIFICATIONS_REQUEST_CODE = 10001
    private var registrationRouter: IRoutable? = null

    /**
     * Whether notifications are enabled for the app at system level, refreshed on every onResume.
     */
    private var notificationStatus: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must come before initializeView, which uses sharedPrefHelper.
        sharedPrefHelper = SharedPrefHelper(context)
        initializeView()
        // The activity serves as view, router callback and view callback, so the presenter built
        // inside reports back to didRegistrationSuccess here.
        val registrationConfigurator =
            RegistrationCompleteConfigurator(this, this, this)
        registrationIntractable = registrationConfigurator.getInteractor()
        registrationRouter = registrationConfigurator.getRouter()
        // This listener is attached after initializeView, so setting the switch during
        // initialization does not fire it. onResume does fire it when it flips the switch; for
        // example, with notifications disabled in system settings the switch goes from true to
        // false, this runs with isChecked false, the token is cleared and false is saved. The
        // nested updatePushNotificationStatus sets the same value again, and a CompoundButton only
        // notifies on a real change, so it does not loop.
        binding.switchPushNotifications.setOnCheckedChangeListener { buttonView, isChecked ->
            GenerateJwtToken(context, null).execute()
            if (isChecked) {
                // Please enable the push notification status from phone setting
                if (!notificationStatus) {
                    showAlert(
                        title = getString(R.string.notification_alert),
                        message = getString(R.string.notification_alert_message),
                        leftButtonText = getString(R.string.cancel),
                        rightButtonText = getString(R.string.action_settings),
                        object : CustomAlertDialog.ICustomAlertDialog {
                            override fun onClickCustomRightButton() {
                                openAppNotificationSettings(context)
                            }

                            override fun onClickCustomLeftButton() {
                                binding.switchPushNotifications.isChecked = false
                            }
                        })
                }

                // The token is read even while the alert is open, so the checked state is saved
                // before the user answers.
                tokenFCM =
                    applicationContext.getSharedPreferences(
                        getString(R.string.FCM_PREF),
                        Context.MODE_PRIVATE
                    )
                        .getString(getString(R.string.FCM_TOKEN), "")
            } else {
                tokenFCM = ""
            }
            isPushNotificationEnable = isChecked
            updatePushNotificationStatus()
        }
        checkBioMetricAuthenticationAvailable()
    }

    /**
     * Asks whether weak or strong biometrics can be used and configures the biometric switch for
     * each status. On success the consent flow is attached. Without hardware the switch is hidden.
     * If none is enrolled, switching on only shows an error. For the remaining statuses no
     * listener is attached, so toggling stores nothing and deviceAuth stays false.
     */
    private fun checkBioMetricAuthenticationAvailable() {
        val biometricManager = BiometricManager.from(this)
        when (biometricManager.canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK
                    or
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
        )) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                biometricDetected()
            }

            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                binding.switchBiometric.visibility = View.GONE
            }

            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                binding.switchBiometric.isChecked = false
                // Turning the switch on shows an error with a single OK button; OK stores false
                // and unchecks the switch, which runs the else branch and stores false again.
                binding.switchBiometric.setOnCheckedChangeListener { buttonView, isChecked ->
                    GenerateJwtToken(this, null).execute()
                    if (isChecked) {
                        showAlert(
                            title = getString(R.string.error),
                            message = getString(R.string.fingerprint_authentication_has_not_been_set_up),
                            leftButtonText = "",
                            rightButtonText = getString(R.string.ok),
                            object : CustomAlertDialog.ICustomAlertDialog {
                                override fun onClickCustomRightButton() {
                                    isCheckedAuth = false
                                    changeBiometricStatus()
                                }

                                override fun onClickCustomLeftButton() {
                                }
                            }
                        )
                    } else {
                        isCheckedAuth = false
                        changeBiometricStatus()
                    }
                }
            }

            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> {
                isCheckedAuth = false
            }

            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                isCheckedAuth = false
            }

            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                isCheckedAuth = false
            }

            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                binding.switchBiometric.visibility = View.GONE
            }
        }
    }

    /**
     * Unchecks the switch before attaching the listener so this reset does not trigger the consent
     * dialog.
     */
    private fun biometricDetected() {
        binding.switchBiometric.isChecked = false
        binding.switchBiometric.setOnCheckedChangeListener { buttonView, isChecked ->
            GenerateJwtToken(context, null).execute()
            if (isChecked) {
                showAlert(
                    title = getString(R.string.biometric_authentication_for_lifework),
                    message = getString(R.string.do_you_want_to_allow_lifeWork_to_use_biometric),
                    leftButtonText = getString(R.string.dont_allow),
                    rightButtonText = getString(R.string.allow),
                    object : CustomAlertDialog.ICustomAlertDialog {
                        // Allow stores true; the switch is already checked, so the listener does
                        // not fire again.
                        override fun onClickCustomRightButton() {
                            isCheckedAuth = true
                            changeBiometricStatus()
                        }

                        // Don't Allow unchecks the switch, which re-enters this listener through
                        // the else branch and stores false a second time.
                        override fun onClickCustomLeftButton() {
                            isCheckedAuth = false
                            changeBiometricStatus()
                        }
                    }
                )
            } else {
                isCheckedAuth = false
                changeBiometricStatus()
            }
        }
    }


    /**
     * Back presses are swallowed without calling super, so this screen can only be left through
     * the submit flow.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }


    /**
     * Keeps the switch and both biometric preference keys equal to isCheckedAuth.
     */
    internal fun changeBiometricStatus() {
        binding.switchBiometric.isChecked = isCheckedAuth
        sharedPrefHelper!!.saveBool("bioMetricAuthKey", isCheckedAuth)
        sharedPrefHelper!!.saveBool("finger", isCheckedAuth)
    }

    /**
     * From Android 13 (API 33) posting notifications is a runtime permission, so the permission is
     * checked first; on older versions the current flag is applied directly.
     */
    private fun changePushNotificationStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission()
        } else {
            updatePushNotificationStatus()
        }
    }

    private fun checkNotificationPermission() {
        // A denied permission is requested, and the answer arrives asynchronously in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                POST_NOTIFICATIONS_REQUEST_CODE
            )
        } else {
            updatePushNotificationStatus()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == POST_NOTIFICATIONS_REQUEST_CODE) {
            binding.switchPushNotifications.invalidate()
            // Runs only if at least one result is not granted, and then re-applies the current
            // flag. If every result is granted, or the result array is empty, nothing happens
            // here.
            grantResults.find { it != PackageManager.PERMISSION_GRANTED }?.let {
                updatePushNotificationStatus()
                return
            }
        }
    }

    private fun initializeView() {
        setFont()
        binding.switchBiometric.isChecked = isCheckedAuth
        // isCheckedAuth is still false at this point, so both keys written below start false; the
        // push key is rewritten when changePushNotificationStatus reaches
        // updatePushNotificationStatus.
        sharedPrefHelper!!.saveBool("bioMetricAuthKey", isCheckedAuth)

        sharedPrefHelper!!.saveBool(
            "isPushNotificationEnable",
            isCheckedAuth
        )

        tokenFCM =
            applicationContext.getSharedPreferences(
                getString(R.string.FCM_PREF),
                Context.MODE_PRIVATE
            )
                .getString(getString(R.string.FCM_TOKEN), "")

        // On Android 13 and later with the permission missing, this only requests it, and the push
        // key keeps the value written above.
        changePushNotificationStatus()
        var pref = OldSharedPreference(this)
        // Records that registration has completed in the older preference store.
        pref.saveBool("Registered", true)

        // Offline taps do nothing, because there is no else branch.
        binding.btnAddPermission.setOnClickListener {
            if (ConnectivityUtils.checkInternetConnectivity(context)) {
                val requestObjReg = JSONObject()
                requestObjReg.put("deviceAuth", isCheckedAuth)
                requestObjReg.put("pushToken", tokenFCM)
                GenerateJwtToken(context, object : GenerateJwtToken.GeneratedJwtTokenCallBack {
                    // The request is built whether or not isSuccess is true, and the loading
                    // indicator shown here is hidden in didRegistrationSuccess.
                    override fun generatedJwt(isSuccess: Boolean) {
                        showLoading()
                        val protocal = WebServiceURL.protocol
                        val domainName = sharedPrefHelper!!.getDecryptedString("domainname")
                        val iamService: String = WebServiceURL.login_iam
                        val projectName: String? = sharedPrefHelper!!.getString("clintname")
                        val servcName: String = WebServiceURL.preferencesservcName
                        // Builds the URL as protocol, domain, "/", IAM service, "/", project, "/",
                        // service name; a missing clintname is inserted as the text "null" by the
                        // string template.
                        val baseUrl =
                            "$protocal$domainName/" + "$iamService/" + "$projectName/" + servcName
                        registrationIntractable.getDeviceRegistrationService(
                            SessionUtils().getCookieString(sharedPrefHelper),
                            sharedPrefHelper!!.getDecryptedString("JwtTokenss"), baseUrl,requestObjReg
                        )

                    }
                }).execute()
            }
        }
    }

    private fun setFont() {
        binding.txtTitle.typeface = getOpenSansSemiBold(this)
        binding.txtMessage.typeface = getOpenSansRegular(this)
        binding.switchBiometric.typeface = getOpenSansRegular(this)
        binding.switchPushNotifications.typeface = getOpenSansRegular(this)
        binding.btnAddPermission.typeface = getOpenSansRegular(this)
    }

    /**
     * Pushes isPushNotificationEnable to the switch and saves it under the push preference key.
     */
    private fun updatePushNotificationStatus() {
        binding.switchPushNotifications.isChecked = isPushNotificationEnable
        sharedPrefHelper!!.saveBool(
            "isPushNotificationEnable",
            isPushNotificationEnable
        )
    }

    /**
     * A status of "0" (case-insensitive) opens login with isFromRegistration set and finishes this
     * screen, so it is not returned to. Any other status shows an error whose buttons do nothing,
     * and exceptions are only printed.
     */
    override fun didRegistrationSuccess(response: RegistrationCompleteModel) {
        hideLoading()
        try {
            if (response.status.equals("0", ignoreCase = true)) {
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("isFromRegistration", true)
                startActivity(intent)
                finish()
            } else  {
                showAlert(
                    title = getString(R.string.error), message = getString(R.string.ErrorIamLogin),
                    leftButtonText = "",
                    rightButtonText = getString(R.string.ok),
                    object : CustomAlertDialog.ICustomAlertDialog {
                        override fun onClickCustomRightButton() {
                        }

                        override fun onClickCustomLeftButton() {}
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, including the return from notification settings, so the system
        // state overrides the user's earlier switch choice.
        notificationStatus = NotificationManagerCompat.from(context).areNotificationsEnabled()
        isPushNotificationEnable = notificationStatus
        updatePushNotificationStatus()
    }
}
