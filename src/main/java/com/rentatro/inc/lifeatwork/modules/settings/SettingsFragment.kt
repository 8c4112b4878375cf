/*
 * Runs a settings screen with switches for biometric login and push notifications, and a row that
 * opens the change-PIN screen. Each switch saves its state in SharedPrefHelper and sends a JSON
 * preferences body to the server. generateJwtToken refreshes a JWT, and its callback calls
 * checkDeviceAuth, which builds the endpoint and hands the body to the interactor. The reply
 * arrives in didRegistrationSuccess. The notification state comes from the POST_NOTIFICATIONS
 * permission on Android 13 and later, and from a stored flag on older versions.
 */
package com.rentatro.inc.lifeatwork.modules.settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.utils.openAppNotificationSettings
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.jwttoken.GenerateJwtToken
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.databinding.FragmentSettingsBinding
import com.rentatro.inc.lifeatwork.entities.registration.models.registrationcomplete.RegistrationCompleteModel
import com.rentatro.inc.lifeatwork.modules.changePin.ChangePinFragment
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete.IRegistrationCompleteViewable
import com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete.RegistrationCompleteInteractor
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import org.json.JSONObject

class SettingsFragment : BaseFragment(), IViewActionable,
    IRegistrationCompleteViewable, IHeaderIconsClick {

    lateinit var binding: FragmentSettingsBinding
    /**
     * Guards updatePushNotificationStatus so that calls close together send one request; it is
     * cleared two seconds after each call.
     */
    private var isCalled = false
    private var notificationStatus = false
    private lateinit var sharedPrefs: SharedPrefHelper
    /**
     * FCM token read from the FCM_PREF preferences, empty when none is stored; it is cleared when
     * push is switched off.
     */
    private var tokenFCM: String? = null
    private var isPushNotificationEnable: Boolean = true

    /**
     * Receives this fragment for each of its three parameters; the router and interactor below are
     * read from it on first use.
     */
    private val builder: SettingsConfigurator by lazy {
        SettingsConfigurator(this, this, this)
    }

    private val settingsRouter: SettingsRouter by lazy {
        builder.router
    }

    private val settingsInteractor: RegistrationCompleteInteractor by lazy {
        builder.interactor
    }

    private var POST_NOTIFICATIONS_REQUEST_CODE = 10001

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsBinding.inflate(layoutInflater, container, false)
        sharedPrefs = SharedPrefHelper(binding.root.context)
        // A recreated view starts unguarded, so its first push update sends a request.
        isCalled = false
        setHeader(binding.includeHeader.llHeaderMain, resources.getString(R.string.website), this)
        binding.includeHeader.back.setOnClickListener { onClickBack() }
        binding.includeHeader.imgChat.setOnClickListener { onClickChat() }
        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedPrefs = SharedPrefHelper(requireContext())
        init()
        if (showBrandingColor) {
            setBrandingColor()
        }
    }

    /**
     * initialize the user interface of view
     */
    private fun init() {
        val settings = requireActivity().getSharedPreferences(getString(R.string.FCM_PREF), Context.MODE_PRIVATE)
        tokenFCM = settings.getString(getString(R.string.FCM_TOKEN), "")

        binding.enableBiometric.typeface =
            FontUtils.getCustomizeRegularFont(requireContext())
        binding.txtChangePin.typeface =
            FontUtils.getCustomizeRegularFont(requireContext())
        binding.enablePushNotification.typeface =
            FontUtils.getCustomizeRegularFont(requireContext())

        binding.changePin.setOnClickListener {
            // Opens ChangePinFragment in container_Setting through the child fragment manager.
            replaceChildFragment(
                childFragmentManager,
                R.id.container_Setting,
                ChangePinFragment::class.java,
                "ChangePinFragment",
                true,
                null,
                null,
                0,
                false
            )
        }
        // The listeners are attached before the push switch gets its default value. If that value
        // differs from the switch, setting it fires the push listener, which sends first; the
        // direct update call that follows is then skipped by isCalled.
        setBiometricStatus()
        setDefaultValueForPushNotification()
    }

    private fun setBiometricStatus() {
        val biometricManager = BiometricManager.from(requireContext())
        // Any result not listed below leaves the row visible with no listener.
        when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                // The stored value is restored before the listener is attached, so restoring it
                // sends no request.
                binding.enableBiometric.isChecked = sharedPrefs.getBool("finger")
                binding.enableBiometric.setOnCheckedChangeListener { _, isChecked ->
                    val requestBody = JSONObject()
                    // This body carries only deviceAuth and is sent directly, bypassing the
                    // isCalled guard.
                    requestBody.put("deviceAuth", isChecked)
                    isCalled = false
                    showLoading()
                    generateJwtToken(requestBody)
                    binding.enableBiometric.isChecked = isChecked
                    sharedPrefs.saveBool("finger", isChecked)
                }
            }
            // With no biometrics enrolled, switching on sends nothing. It only shows an alert, and
            // OK turns the switch back off.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                binding.enableBiometric.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        showAlert(getString(R.string.error),
                            getString(R.string.fingerprint_authentication_has_not_been_set_up),
                            "",
                            getString(R.string.ok),
                            object : CustomAlertDialog.ICustomAlertDialog {
                                override fun onClickCustomLeftButton() {
                                }

                                override fun onClickCustomRightButton() {
                                    binding.enableBiometric.isChecked = false
                                }
                            })
                    } else {
                        binding.enableBiometric.isChecked = false
                    }
                }
            }
            // Devices without usable biometric hardware hide the whole row.
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                binding.enableBiometricContainer.visibility = View.GONE
            }
        }

        binding.enablePushNotification.setOnCheckedChangeListener { _, isChecked ->
            var FCMToken: String? = ""
            if (isChecked) {
                // Only request runtime permission if running on Android 13+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // A missing permission is requested, and the answer arrives in
                    // onRequestPermissionsResult. The update below still runs at once with the
                    // switch's new state.
                    if (!checkNotificationPermission()) {
                        requestPermissions(
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            POST_NOTIFICATIONS_REQUEST_CODE
                        )
                    }
                }
                val settings = context?.getSharedPreferences(getString(R.string.FCM_PREF), Context.MODE_PRIVATE)
                FCMToken = settings?.getString(getString(R.string.FCM_TOKEN), "")
            }
            tokenFCM = FCMToken
            isPushNotificationEnable = isChecked
            updatePushNotificationStatus()
        }
    }

    private fun setBrandingColor() {
        // Tints icons and switches with the branding color keys, such as mainColor and
        // buttonsColor.
        val viewBrand = BrandingViews(context)
        viewBrand.handleImageColor(binding.imgBioMetric, "mainColor")
        viewBrand.handleImageColor(binding.imgChangePin, "mainColor")
        viewBrand.handleImageColor(binding.imageView, "mainColor")
        viewBrand.handleImageColor(binding.imgArrowChangePin, "hyperLinkColor")
        viewBrand.handleSwitchColor(binding.enableBiometric, "buttonsColor")
        viewBrand.handleSwitchColor(binding.enablePushNotification, "buttonsColor")
    }

    private fun setDefaultValueForPushNotification() {
        // The default value is sent to the server as well as shown on the switch.
        isPushNotificationEnable = checkPushNotificationStatus()
        binding.enablePushNotification.isChecked = isPushNotificationEnable
        updatePushNotificationStatus()
    }

    /**
     * Shown when notification permission is refused.
     */
    private fun showPermissionAlertMessage() {
        showAlert(getString(R.string.notification_alert),
            getString(R.string.notification_alert_message),
            getString(R.string.cancel),
            getString(R.string.action_settings),
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {
                    // Cancel unchecks the switch, which fires its listener and sends an empty
                    // pushToken.
                    binding.enablePushNotification.isChecked = false
                }

                override fun onClickCustomRightButton() {
                    // Opens the system notification settings, and onResume re-reads the state when
                    // the user returns.
                    openAppNotificationSettings(context!!)
                }
            })
    }

    private fun checkPushNotificationStatus(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkNotificationPermission()
        } else {
            // Below Android 13 the permission is not requested at runtime, so the saved flag
            // decides.
            sharedPrefs.getBool("isPushNotificationEnable")
        }
    }

    private fun checkNotificationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_DENIED
    }

    private fun updatePushNotificationStatus() {
        // The flag is saved on every call, even when the request is skipped.
        sharedPrefs.saveBool("isPushNotificationEnable", isPushNotificationEnable)
        if (!isCalled) {
            isCalled = true
            try {
                val requestBody: JSONObject = JSONObject()
                // Both preferences are always sent together, read from the current switch states
                // rather than from the fields.
                requestBody.put("deviceAuth", binding.enableBiometric.isChecked)
                if (binding.enablePushNotification.isChecked) requestBody.put(
                    "pushToken",
                    tokenFCM
                )
                else requestBody.put("pushToken", "")
                generateJwtToken(requestBody)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Every call posts its own reset, including skipped calls. For calls at 0 s and 1.5 s, the
        // second is skipped, and the reset from the first clears the flag at 2 s.
        Handler(Looper.getMainLooper()).postDelayed({
            // reset the called flag
            isCalled = false
        }, 2 * 1000.toLong())
    }

    private fun generateJwtToken(
        requestBody: JSONObject?
    ) {
        GenerateJwtToken(
            requireContext(),
            object : GenerateJwtToken.GeneratedJwtTokenCallBack {
                override fun generatedJwt(isTokenGeneratedSuccess: Boolean) {
                    // Runs whether or not the token was generated, passing on the body it was
                    // given.
                    checkDeviceAuth(requestBody)
                }
            }).execute()
    }


    // to process the success response
    override fun didRegistrationSuccess(registrationCompleteModel: RegistrationCompleteModel) {
        // Success here only means a reply arrived.
        hideLoading()
        try {
            // Any status other than the zero string resource shows the login error alert, whose
            // buttons only close it.
            if (!registrationCompleteModel.status.equals(getString(R.string.zero), ignoreCase = true)) {
                showAlert(getString(R.string.error), getString(R.string.ErrorIamLogin), "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog{
                    override fun onClickCustomLeftButton() {

                    }
                    override fun onClickCustomRightButton() {

                    }
                })
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun checkDeviceAuth(
        requestBody: JSONObject?
    ) {
        // Built as protocol, then decrypted domain name, then the login path, client name and
        // preferences service name, joined by slashes.
        val endPoint: String =
            "${WebServiceURL.protocol}${sharedPrefs.getDecryptedString("domainname")}/${WebServiceURL.login_iam}/${sharedPrefs.getString("clintname")}/${WebServiceURL.preferencesservcName}"

        // A null body sends nothing.
        if (requestBody != null) {
            settingsInteractor.getDeviceRegistrationService(
                SessionUtils().getCookieString(sharedPrefs),
                sharedPrefs.getDecryptedString("JwtTokenss"),
                endPoint,
                requestBody
            )
        }
    }

    override fun onClickBack() {
        onBackPressed()
    }

    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    override fun onResume() {
        super.onResume()
        if (isAdded && isVisible) {
            notificationStatus =
                NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            // On Android 13 and later, the system notification setting alone decides. On older
            // versions it must also match the switch. For example, system enabled with the switch
            // off gives false.
            isPushNotificationEnable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationStatus
            } else {
                // The switch itself is not changed here, and the request reads the switch, not
                // this field.
                notificationStatus && binding.enablePushNotification.isChecked
            }
            updatePushNotificationStatus()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        when (requestCode) {
            POST_NOTIFICATIONS_REQUEST_CODE -> {
                // Only one permission is requested, so one result is checked. A grant returns from
                // the method at once.
                grantResults.forEach {
                    if (it == PackageManager.PERMISSION_GRANTED) {
                        isPushNotificationEnable = true
                        // Checking an already checked switch does not fire its listener, so a
                        // grant sends no request here.
                        binding.enablePushNotification.isChecked = isPushNotificationEnable
                        sharedPrefs.saveBool("isPushNotificationEnable", isPushNotificationEnable)
                        return
                    }
                    isPushNotificationEnable = false
                    // Unchecking a checked switch fires its listener, which sends an empty
                    // pushToken before the alert is shown.
                    binding.enablePushNotification.isChecked = isPushNotificationEnable
                    sharedPrefs.saveBool("isPushNotificationEnable", isPushNotificationEnable)
                    showPermissionAlertMessage()
                }
            }
        }
    }
}
