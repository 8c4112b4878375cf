/*
 * Hosts the main bottom-navigation screen. Up to four tab fragments are added once to a single
 * container and switched by hiding the active one and showing the selected one, with the active
 * field tracking which is on screen. Back presses are routed by the active tab, popping its nested
 * child fragments first, then falling back to the home tab, and finally to a press-twice-to-exit
 * prompt. Plan data from the launching intent decides whether the life-events tab and the chat
 * icon appear. The activity also passes storage and camera permission results and file-picker
 * results to callbacks that fragments register, and starts the EvdeDex chat conversation.
 */
package com.rentatro.inc.lifeatwork.modules.landing

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings
import com.rentatro.inc.lifeatwork.common.utils.hideKeyboard
import com.rentatro.inc.lifeatwork.databinding.ActivityMainBinding
import com.rentatro.inc.lifeatwork.domain.common.utilities.Constants
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel
import com.rentatro.inc.lifeatwork.modules.home.HomeScreen
import com.rentatro.inc.lifeatwork.modules.idcard.addcard.ScanCardFragment
import com.rentatro.inc.lifeatwork.modules.idcard.cardhistory.CardListFragment
import com.rentatro.inc.lifeatwork.modules.idcard.managecard.preview.PreviewScanCardFragment
import com.rentatro.inc.lifeatwork.modules.idcard.managecard.save.SaveCardFragment
import com.rentatro.inc.lifeatwork.modules.lifeevents.FragmentLifeEvents
import com.rentatro.inc.lifeatwork.modules.evdedex.IEvdeDexViewable
import com.rentatro.inc.lifeatwork.modules.evdedex.EvdeDexChatActivity
import com.rentatro.inc.lifeatwork.modules.moreoptions.MoreOptionsFragment
import com.rentatro.inc.lifeatwork.modules.notification.AlertsInfoFragment
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.InitEvdeDexProperties
import com.evdedex.infra.auth.LPAuthenticationParams
import com.evdedex.infra.auth.LPAuthenticationType
import com.evdedex.infra.callbacks.InitEvdeDexCallBack
import com.evdedex.messaging.sdk.api.EvdeDex

/**
 * Package-level flags read by BaseFragment.setHeader defaults and other screens;
 * checkChatFunctionality turns showChatIcon on when the plan carries chat info.
 */
var showChatIcon = false

var showBrandingColor = false

/**
 * Because the setter is private, only code in this file can change this flag, and the same holds
 * for customizeFont.
 */
var showNotificationIcon = true
    private set

var customizeFont = false
    private set

/**
 * Chat account id taken from the first chatInfo entry; startImplicitFlow passes it as the brand
 * id.
 */
var accountID = ""

class MainActivity : BaseActivity(), NavigationBarView.OnItemSelectedListener,
    IEvdeDexViewable {
    /**
     * The tab fragments below are created once per activity instance and reused on every tab
     * switch.
     */
    private val fragmentManager: FragmentManager = supportFragmentManager
    private val myHomePage: HomeScreen = HomeScreen()
    private val settingFragment: MoreOptionsFragment = MoreOptionsFragment()
    private val lifeventsFragment: FragmentLifeEvents = FragmentLifeEvents()
    private val notificationFragment: AlertsInfoFragment = AlertsInfoFragment()
    /**
     * The tab currently on screen; onNavigationItemSelected swaps it and onBackPressed routes by
     * its type.
     */
    private var active: Fragment = myHomePage
    private lateinit var container: FrameLayout
    /**
     * Callbacks are stored by the request methods and called when results arrive; a new request
     * replaces the earlier callback.
     */
    private var callback: OnPermissionResult? = null
    private var callbackForCameraPermission: OnCamPermissionResult? = null
    private lateinit var bottomNavigationView: BottomNavigationView
    private var callBackForDocUpload: DocumentFetchResult? = null
    /**
     * The last selected tab, used to ignore reselection of the same item.
     */
    private lateinit var previousItem: MenuItem
    private lateinit var planInfoModel: PlanInfoModel
    private lateinit var sharedPrefs: SharedPrefHelper
    /**
     * Counts home-tab back presses within the last two seconds; see showExitMessage.
     */
    private var count: Int = 0
    private lateinit var binding: ActivityMainBinding

    /** Add all fragments at bottom bar **/
    private fun addFragments() {
        // Every tab goes into the same container, tagged with its class simple name. The non-home
        // tabs are hidden, so only home is visible at start.
        fragmentManager.beginTransaction().add(container.id, settingFragment,
            settingFragment.javaClass.simpleName).hide(settingFragment)
            .commit()
        // The life-events tab exists only when the plan info lists a plan of the health type;
        // otherwise its menu item is removed, so it can never be selected.
        if (checkAvailability(WebServiceURL.HEALTH_PLAN_TYPE)) {
            fragmentManager.beginTransaction().add(container.id, lifeventsFragment,
                lifeventsFragment.javaClass.simpleName).hide(lifeventsFragment)
                .commit()
        } else {
            bottomNavigationView.menu.removeItem(R.id.action_life_events)
        }
        fragmentManager.beginTransaction().add(container.id, notificationFragment,
            notificationFragment.javaClass.simpleName).hide(notificationFragment)
            .commit()
        // Home is added last and left visible, matching the initial value of active.
        fragmentManager.beginTransaction().add(container.id, myHomePage,
            myHomePage.javaClass.simpleName).commit()

        // For the LWC connect configuration the notification tab gets the actions title and icon;
        // the fragment behind it stays the same.
        if(AppConfiguration().checkConnectAppConfiguration(sharedPrefs)== "LWC" ){
            bottomNavigationView.menu.findItem(R.id.action_notification).title = getString(R.string.actions)
            bottomNavigationView.menu.findItem(R.id.action_notification).setIcon(R.drawable.menu_action_icon_selector)
        }
    }

    /** Initialize the variables with component's refs **/
    private fun initializeView() {
        // Clears the stored session-timeout flag each time the screen is built.
        sharedPrefs.saveBool("isSessionTimeoutMessageShowing", false)
        container = findViewById(R.id.container)
        bottomNavigationView = findViewById(R.id.bottom_navigation)
        // A null tint list lets menu icons keep their own colours, such as the selector drawable
        // set for the actions tab.
        bottomNavigationView.itemIconTintList = null
        // Starts as the first menu item, so tapping that item before any other counts as
        // reselection and is ignored.
        previousItem = bottomNavigationView.menu.getItem(0)
        bottomNavigationView.setOnItemSelectedListener(this)

        if (showBrandingColor) {
            setBrandingColor()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(context, R.color.white)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Locks the screen to whatever rotation it has when it opens.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        // Plan info is optional; without it planInfoModel stays uninitialized, the life-events tab
        // is removed and the chat flags are left unchanged.
        if (intent.hasExtra("PlanInfo")) {
            planInfoModel = intent.getParcelableExtra<PlanInfoModel>("PlanInfo")!!
        }

        sharedPrefs = SharedPrefHelper(context)
        initializeView()
        // Fragments restored from saved state are removed so addFragments adds each tab only once.
        if (savedInstanceState != null) {
            val removeTransaction = fragmentManager.beginTransaction()
            fragmentManager.fragments.forEach { removeTransaction.remove(it) }
            removeTransaction.commitNow()
        }
        // Runs before addFragments, so accountID and showChatIcon are already set when the tabs
        // are added.
        if (::planInfoModel.isInitialized) checkChatFunctionality(planInfoModel)
        addFragments()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var fragment: Fragment? = null
        // Reselecting the current tab returns false and changes nothing.
        if (previousItem.itemId != item.itemId) {
            previousItem = item
            when (item.itemId) {
                R.id.homepage -> fragment = myHomePage
                R.id.action_notification -> fragment = notificationFragment
                R.id.action_more -> fragment = settingFragment
                R.id.action_life_events -> fragment = lifeventsFragment
            }
            if (fragment != null) {
                // Tabs are hidden and shown rather than replaced, so each keeps its view and its
                // child back stack.
                fragmentManager.beginTransaction().hide(active).show(fragment)
                    .commit()
                active = fragment
                // Life events reloads its data every time its tab is shown.
                if (fragment is FragmentLifeEvents) {
                    lifeventsFragment.fetchLifeEventsData()
                }
                return true
            }
            return false
        } else {
            return false
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Setting selectedItemId to the active tab's own id is a reselection that
        // onNavigationItemSelected ignores. Setting it to homepage switches tabs through that
        // listener.
        when (active) {
            is HomeScreen -> {
                if (active.childFragmentManager.fragments.size > 0) {
                    bottomNavigationView.selectedItemId = R.id.homepage
                    popUpBackFragment(active.childFragmentManager)
                } else {
                    showExitMessage()
                }
            }

            is FragmentLifeEvents -> {
                if (active.childFragmentManager.fragments.size > 0) {
                    bottomNavigationView.selectedItemId = R.id.action_life_events
                    active.childFragmentManager.popBackStack()
                } else {
                    bottomNavigationView.selectedItemId = R.id.homepage
                }
            }

            is AlertsInfoFragment -> {
                if (active.childFragmentManager.fragments.size > 0) {
                    bottomNavigationView.selectedItemId = R.id.action_notification
                    active.childFragmentManager.popBackStack()
                } else {
                    bottomNavigationView.selectedItemId = R.id.homepage
                }
            }

            is MoreOptionsFragment -> {
                if (active.childFragmentManager.fragments.size > 0) {
                    bottomNavigationView.selectedItemId = R.id.action_more
                    // More options is nested one level deeper: the first child's own back stack is
                    // popped if it has fragments; otherwise the tab's back stack is popped.
                    if (active.childFragmentManager.fragments[0].childFragmentManager.fragments.size > 0) {
                        active.childFragmentManager.fragments[0].childFragmentManager.popBackStack()
                    } else {
                        active.childFragmentManager.popBackStack()
                    }
                } else {
                    bottomNavigationView.selectedItemId = R.id.homepage
                }
            }
        }

        try {
            // onResume is called directly so the tab that is now active can refresh after the back
            // step; any exception from it is only printed.
            active.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun checkPermission(): Boolean {
        // From Android 13 on this returns true without checking storage access.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true
        }
        val result = ContextCompat.checkSelfPermission(
            activity, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        return result == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity,
            Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * True only when camera, read-storage and write-storage are all granted; hasSelfPermission
     * always checks, because isMNC returns true.
     */
    fun checkCameraPermission(): Boolean {
            val result = hasSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) &&
                    hasSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    hasSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)

            return result
    }

    /**
     * The WebviewSettings passed here receives the file-picker result in onActivityResult.
     */
    fun setCallBack(callback: WebviewSettings) {
        this.callBackForDocUpload = callback
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // After any activity result the orientation becomes portrait, replacing the lock set
            // in onCreate.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any result other than RESULT_OK reaches the callback as RESULT_CANCELED with null data,
        // so the callback only sees success or cancel.
        if (requestCode == Constants.INPUT_FILE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                callBackForDocUpload?.documentFetchSuccess(resultCode, data)
            } else {
                callBackForDocUpload?.documentFetchSuccess(Activity.RESULT_CANCELED, null)
            }
        }
    }


    /**
     * Storage and camera requests ask for the same Constants.PERMISSIONS set but use different
     * request codes, and onRequestPermissionsResult uses the code to pick the callback.
     */
    fun requestStoragePermission(callback: OnPermissionResult) {
        this.callback = callback
        ActivityCompat.requestPermissions(
            activity, Constants.PERMISSIONS,
            Constants.PERMISSION_REQUEST_CODE
        )
    }

    fun requestCameraPermission(callbackForCameraPermission: OnCamPermissionResult) {
        this.callbackForCameraPermission = callbackForCameraPermission
        requestPermissions(
            Constants.PERMISSIONS,
            Constants.CAM_PERMISSION_REQUEST_CODE
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A request counts as granted only when verifyPermissions finds no denied entry in
        // grantResults.
        if (requestCode == Constants.PERMISSION_REQUEST_CODE) {
            if (verifyPermissions(requestCode, grantResults)) {
                callback?.onPermissionGranted()
            } else {
                callback?.onPermissionDenied()
            }
        } else if (requestCode == Constants.CAM_PERMISSION_REQUEST_CODE) {
            if (verifyPermissions(requestCode, grantResults)) {
                callbackForCameraPermission?.onCamPermissionGranted()
            } else {
                callbackForCameraPermission?.onCamPermissionDenied()
            }
        } else {
            // Request codes this activity does not own go to the base implementation.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun hideBottomNavigation(){
        bottomNavigationView.visibility = View.GONE
    }

    fun showBottomNavigation(){
        bottomNavigationView.visibility = View.VISIBLE
    }

    fun cancelAllCardScanTransaction(){
        try {
            // Resets the card list in the active tab: its whole child back stack is popped at once
            // (null name with POP_BACK_STACK_INCLUSIVE), then its transaction data is cleared and
            // reloaded from storage. If the tab has no CardListFragment nothing happens, and any
            // exception is only printed.
            if(active.childFragmentManager.findFragmentByTag("CardListFragment")!=null){
                active.childFragmentManager.findFragmentByTag("CardListFragment")!!.childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                (active.childFragmentManager.findFragmentByTag("CardListFragment") as CardListFragment).clearAllPreviousTransactionData()
                (active.childFragmentManager.findFragmentByTag("CardListFragment") as CardListFragment).loadDataFromStorage()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Matches planType against each plan, ignoring case, so a type that differs only in letter
     * case still counts. Returns false when plan info is missing, its response is null, or the
     * plan list is null or empty.
     */
    private fun checkAvailability(planType: String):Boolean{
        if (::planInfoModel.isInitialized) {
            if(planInfoModel.response==null)return false
            val plans = planInfoModel.response?.plans
            if(plans!=null && !plans.isEmpty()){
                for(i in plans.indices){
                    if(plans[i].planType.equals(planType, ignoreCase = true)){
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Only the first chatInfo entry is used, and an empty list leaves both flags unchanged. Any
     * exception turns the chat icon off.
     */
    private fun checkChatFunctionality(model: PlanInfoModel) {
        try {
            if(::planInfoModel.isInitialized && model.response!=null){
                val chatInfo = model.response?.chatInfo
                if(chatInfo!=null && !chatInfo.isEmpty()){
                    accountID = chatInfo[0].lpAccountId.toString()
                    showChatIcon = true
                }
            }
        }catch (e: Exception){
            showChatIcon = false
        }

    }

    /**
     * A null context or permission throws through the non-null assertions.
     */
    private fun hasSelfPermission(context: Context?, permission: String?): Boolean {
        return if (isMNC()) {
            ContextCompat.checkSelfPermission(context!!, permission!!) == PackageManager.PERMISSION_GRANTED
        } else true
    }

    private fun isMNC(): Boolean {
        return true
    }


    fun handleChatListener() {
        val intent = Intent(this, EvdeDexChatActivity::class.java)
        startActivity(intent)
    }

    /**
     * Hides the loader, then starts the chat SDK with the stored accountID and this token.
     */
    override fun handleEvdeDexJwtData(jwtToken: String) {
        hideLoading()
        startImplicitFlow(accountID, jwtToken)
    }

    /**
     * The SDK is initialized first, and only on success is the conversation shown, authenticated
     * with the host app's JWT. Failures are only printed.
     */
    private fun startImplicitFlow(brandId: String, jwtToken: String) {
        val initEvdeDexProperties = InitEvdeDexProperties(
            brandId, "appid", object : InitEvdeDexCallBack {
                override fun onInitSucceed() {
                    val params = LPAuthenticationParams(LPAuthenticationType.AUTH)
                    params.setHostAppJWT(jwtToken)
                    EvdeDex.showConversation(
                        this@MainActivity,
                        params,
                        ConversationViewParams()
                    )
                }

                override fun onInitFailed(e: Exception) {
                    println(e.printStackTrace())
                }
            })
        EvdeDex.initialize(this, initEvdeDexProperties)
    }

    /**
     * Applies branding colours and font to the bottom bar; it is called only when
     * showBrandingColor is set.
     */
    private fun setBrandingColor() {
        BrandingViews(context).handleMenuColor(binding.bottomNavigation)
        FontUtils.setBottomNavigationFont(binding.bottomNavigation, this)
    }

    /**
     * Follows the first fragment of each child manager down to the deepest level and acts there.
     * At that level a save, scan or preview card screen is not popped; a cancel toast is shown
     * instead. Otherwise that manager's back stack is popped.
     */
    private fun popUpBackFragment(fm: FragmentManager) {
        if (fm.fragments.size > 0 && fm.fragments[0].childFragmentManager.fragments.size > 0) {
            popUpBackFragment(fm.fragments[0].childFragmentManager)
        } else if (fm.fragments.size > 0 && (fm.fragments[0] is SaveCardFragment || fm.fragments[0] is ScanCardFragment || fm.fragments[0] is PreviewScanCardFragment)) {
            Toast.makeText(this@MainActivity, getString(R.string.cancel_msg), Toast.LENGTH_SHORT)
                .show()
        }else {
            fm.popBackStack()
        }
    }

    /**
     * The first press sets count to 1, shows a toast and schedules a reset to 0 after 2000 ms. A
     * second press inside that window finishes this activity and every activity below it in the
     * task.
     */
    private fun showExitMessage(){
        if(count>0){
            finishAffinity()
            finish()
        }else{
            count +=1
            Handler(Looper.getMainLooper()).postDelayed(
                { count = 0 },
                2000
            )
            Toast.makeText(this, getString(R.string.press_back_again_msg), Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Any touch while a view holds focus hides the keyboard before normal dispatch, so the touch
     * still reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (currentFocus != null) {
            hideKeyboard(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Both known codes require every grant result to be granted. Any other code, or an empty
     * grantResults array, returns true.
     */
    private fun verifyPermissions(requestCode: Int, grantResults: IntArray): Boolean {
        if (requestCode == Constants.PERMISSION_REQUEST_CODE) {
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        } else if (requestCode == Constants.CAM_PERMISSION_REQUEST_CODE) {
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        }
        return true
    }
}
