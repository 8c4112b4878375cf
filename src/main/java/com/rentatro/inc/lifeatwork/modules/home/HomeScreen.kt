/*
 * Runs the home screen fragment, which shows an enrollment (AE) banner and cards for health,
 * savings, pension, health equity and bw plans. Each card's data comes either from a web request
 * or from the plan info carried in the hosting activity's intent. onViewCreated reads the stored
 * configuration ("LWC" or "LW6") and creates the matching interactors. initializeView then wires
 * clicks and asks each card to check its plan type and fetch its data. Every request helper
 * branches on that same configuration value, and the overridden IHomeViewable callbacks fill or
 * hide the card views. State shared between calls lives in the banner fields, the last pension
 * response and SharedPrefHelper keys such as "bwToken", "bwAlertShowed" and "aeBannerClickedDate".
 */
package com.rentatro.inc.lifeatwork.modules.home

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.DateUtils
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.encryption.contentprovider.MyShareProvider
import com.rentatro.inc.lifeatwork.common.utils.firebase.FirebaseUtils
import com.rentatro.inc.lifeatwork.common.utils.progress.ProgressBarUtils
import com.rentatro.inc.lifeatwork.databinding.AebannerPopupBinding
import com.rentatro.inc.lifeatwork.databinding.HomeScreenBinding
import com.rentatro.inc.lifeatwork.entities.home.AEDetailsModel
import com.rentatro.inc.lifeatwork.entities.home.AENoticeDetailsModel
import com.rentatro.inc.lifeatwork.entities.home.CurrentLifeEventModel
import com.rentatro.inc.lifeatwork.entities.home.HealthSnapshotModel
import com.rentatro.inc.lifeatwork.entities.home.PensionCard1Model
import com.rentatro.inc.lifeatwork.entities.home.PensionCard2Model
import com.rentatro.inc.lifeatwork.entities.home.PensionCard3Model
import com.rentatro.inc.lifeatwork.entities.home.PensionCard4Model
import com.rentatro.inc.lifeatwork.entities.home.PensionCard5Model
import com.rentatro.inc.lifeatwork.entities.home.PensionCardDetailModel
import com.rentatro.inc.lifeatwork.entities.home.PensionIndividualCardsModel
import com.rentatro.inc.lifeatwork.entities.home.bw.accountsummary.BWAccountModel
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.SavingsAccountInfoModel
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.SavingsAccountListModel
import com.rentatro.inc.lifeatwork.entities.home.nexgen.pension.NexGenMessages
import com.rentatro.inc.lifeatwork.entities.login.PlanDetailsModel
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel
import com.rentatro.inc.lifeatwork.entities.login.PlansModel
import com.rentatro.inc.lifeatwork.entities.login.bw.token.BWTokenResponseModel
import com.rentatro.inc.lifeatwork.modules.document.DocumentListFragment
import com.rentatro.inc.lifeatwork.modules.health.HealthDetailFragment
import com.rentatro.inc.lifeatwork.modules.home.bwaccountsummary.BWAccountSummaryAdapter
import com.rentatro.inc.lifeatwork.modules.home.nexgen.HomeConfiguratorGold
import com.rentatro.inc.lifeatwork.modules.home.nexgen.IHomeIntractableGold
import com.rentatro.inc.lifeatwork.modules.home.nexgen.NexGenPensionHomeAdapter
import com.rentatro.inc.lifeatwork.modules.idcard.cardhistory.CardListFragment
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import com.rentatro.inc.lifeatwork.modules.landing.showChatIcon
import com.rentatro.inc.lifeatwork.modules.pension.detils.PensionDetailsFragment
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import com.rentatro.inc.lifeatwork.platform.home.PlanComparator
import com.rentatro.inc.lifeatwork.utils.Configuration
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.squareup.picasso.Picasso

import java.text.NumberFormat
import java.util.Collections
import java.util.Locale

import org.json.JSONObject

/**
 * Serves as the view for the home interactors and as the click listener for every tappable card
 * element. All views come from the binding inflated in onCreateView, so no method that touches
 * binding may run before it.
 */
class HomeScreen : BaseFragment(), View.OnClickListener, IHomeViewable,IViewActionable {
    /**
     * Assigned in onCreateView; showAEPopUp and setBrandingColorsPopUp use a local popup binding
     * of the same name that shadows this field.
     */
    private lateinit var binding: HomeScreenBinding
    /**
     * Captured in onViewCreated and used for fonts, colors and the icon fallback, including when
     * context is already null because the fragment is detached.
     */
    private lateinit var contextFragment: Context
    /**
     * Created in onViewCreated before initializeView, because every request helper reads the
     * domain, cookies, client id and flags through it.
     */
    lateinit var sharedPrefHelper: SharedPrefHelper
    /**
     * Created under both "LWC" and "LW6"; the bw token and bw account summary calls go through it
     * in both cases.
     */
    private lateinit var homeIntractable: IHomeIntractable
    /**
     * Created only under "LWC"; every call on it sits inside an "LWC" branch.
     */
    private lateinit var homeIntractableGold: IHomeIntractableGold
    /**
     * Read from the activity intent extra "PlanInfo". When the extra is absent it stays null,
     * checkCardAvailability reports no plan of any type, and the plan-based cards are hidden
     * without any request.
     */
    private var planInfoModel: PlanInfoModel? = null
    /**
     * Shown by getHealthData before the snapshot request and dismissed at the start of
     * getHealthSnapshot.
     */
    private var progressBarUtils: ProgressBarUtils? = null
    /**
     * Plan type codes, compared exactly and case-sensitively against PlansModel.planType by
     * checkCardAvailability, getPlansData and handleHealthEquityModelConnect.
     */
    private val HEALTHPLANTYPE = "HW"
    private val SAVINGPLANTYPE = "DC"
    private val pENSIONPLANTYPE = "DB"
    private val HEALTHEQUITYPLANTYPE = "HQY"
    /**
     * Plan name that getSortedPlanList always moves to the front of the health equity list,
     * matched case-sensitively.
     */
    val HealthSavingsAccount = "Health Savings Account"
    /**
     * Set by the two AE detail callbacks and compared with the O, N, C and E string resources,
     * both to choose the popup text and to choose the next page after enroll.
     */
    private var aeBannerStatus = ""
    /**
     * Filled only by getAEDetailsServiceGold. Until that runs, the "LWC" notice link built in
     * getAENoticeDetails ends at the connect path followed by a bare slash.
     */
    private var aeRedirectLink = ""
    /**
     * Cutoff date text inserted into the popup as received. toString() on a null value yields the
     * text "null", which would then appear in the sentence.
     */
    private var aeBannerTillDate = ""
    /**
     * Single client id that switches setPensionData to the paged layout and to the title logic
     * based on card number.
     */
    private val MICHELIN_CLIENTID = "069"
    /**
     * Last pension response, kept whole (including entries of 60 and above) so the pensionCardMore
     * tap can pass it to PensionDetailsFragment.
     */
    private var pensionSummaryModelResponse: ArrayList<PensionCardDetailModel> = ArrayList()
    private var savingsAccountInfoHEList = ArrayList<SavingsAccountInfoModel>()

    /**
     * Asks the package manager for the package's info and returns false only when that lookup
     * throws NameNotFoundException. When the fragment has no context there is no package manager
     * to ask, and the method returns true.
     */
    private fun appInstalledOrNot(uri: String): Boolean {
        val pm: PackageManager? = this.context?.packageManager
        if (pm != null) {
            try {
                pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                return false
            }
        }
        return true
    }

    /**
     * Hides the bw card first. It shows the card and requests the account summary only when the
     * JSON stored under "bwToken" parses to a model whose token is non-empty. The null-safe check
     * also covers a stored value that parses to no model at all.
     */
    private fun checkBWAccountSummaryToken() {
        binding.benefitWalletCard.visibility = View.GONE
        val bwTokenStr = sharedPrefHelper.getString("bwToken")
        val bwTokenModel = Gson().fromJson(bwTokenStr, BWTokenResponseModel::class.java)
        if (bwTokenModel?.token == null || bwTokenModel.token!!.isEmpty()) {
            binding.benefitWalletCard.visibility = View.GONE
            return
        }
        binding.benefitWalletCard.visibility = View.VISIBLE
        getBenefitWalletAccountSummaryData()
    }

    /**
     * On the first tap, sets the "bwAlertShowed" flag and shows a note whose right button starts
     * the token request; later taps request the token straight away. The flag is saved before the
     * dialog appears, so a user who picks the left button, which does nothing, is not shown the
     * note again and reaches the token request on the next tap.
     */
    private fun checkBwAlertPopup() {
        if (!sharedPrefHelper.getBool("bwAlertShowed")) {
            sharedPrefHelper.saveBool("bwAlertShowed",true)
            (context as MainActivity).showAlert(getString(R.string.bw_note),getString(R.string.bw_alert_text_meaage), "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomRightButton() {
                    getUpdateBWToken()
                }

                override fun onClickCustomLeftButton() {
                }

            })
        }else{
            getUpdateBWToken()
        }
    }

    /**
     * Runs after every token reply, success or error. If the bw package is installed it hands off
     * through launchSpecificScreen; otherwise it opens Configuration.bwPlayStoreURL with
     * ACTION_VIEW so the system picks a handler for that URL.
     */
    private fun checkBwAppInstalled() {
        if(appInstalledOrNot(Configuration.bwAppPackage)){
            launchSpecificScreen()
        }else{
            showMessage("Benefit wallet app is not installed.Please Download it")
            val url = Configuration.bwPlayStoreURL
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    /**
     * Returns true if any plan group in the intent's plan info has exactly the given planType. A
     * null plan info, null plan list or empty plan list returns false.
     */
    private fun checkCardAvailability(type: String): Boolean {
        val plans = planInfoModel?.response?.plans
        if (plans != null && plans.isNotEmpty()) {
            for (item in plans) {
                if (item.planType.equals(type)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Hides the health equity "more" link when the stored "clintname" equals a fixed client name
     * string resource, ignoring case. The card data is fetched either way.
     */
    private fun checkHealthEquityVisibility() {
        if (sharedPrefHelper.getString("clintname").equals(getString(R.string.rentatro),true)) {
            binding.pHealthEquityCardMore.visibility = View.INVISIBLE
        }
        getHealthEquityData()
    }
    /**
     * Under "LWC", health equity rows come from plan info already in memory rather than from a
     * request. With no HQY plan group the card is hidden; otherwise the whole plan list goes to
     * handleHealthEquityModelConnect.
     */
    private fun checkHealthEquityVisibilityConnect() {        
        if (!checkCardAvailability(HEALTHEQUITYPLANTYPE)) {
            binding.healthEquityCard.visibility = View.GONE
        } else {            
            planInfoModel?.response?.plans?.let { handleHealthEquityModelConnect(it) }
        }
    }

    /**
     * Requests AE details. "LWC" calls the nexgen mobile path assembled from WebServiceURL
     * segments with the nexgen headers. "LW6" posts a JSON body with an "event" field, along with
     * the session cookie. The two result types match getAEDetailsServiceGold and
     * getAEDetailsService. Any other configuration value sends no request, so the banner keeps its
     * layout default.
     */
    private fun getAEData() {
        if(AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC"){
            homeIntractableGold.getAEDetailsService(nexGenHeaders, StringBuilder().append(WebServiceURL.protocol).append(sharedPrefHelper.getDecryptedString(
                "domainname")).append("/").append(WebServiceURL.connect).append("/").append(WebServiceURL.api).append(
                "/").append(WebServiceURL.nexgen).append("/").append(WebServiceURL.mobile).append("/").append(WebServiceURL.rble).append("/").append(WebServiceURL.mobileController).append("/")
                .append(WebServiceURL.mCurrentLifeEvent).toString())

        }else if(AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6"){
            val url = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" + WebServiceURL.portal + "/" + WebServiceURL.rks+"/"+WebServiceURL.ae_details
            val jsonObject = JSONObject()
            jsonObject.put("event","OPENENR")
            homeIntractable.getAEDetailsService(SessionUtils().getCookieString(sharedPrefHelper), url, jsonObject)
        }
    }

    /**
     * Reached from the popup's enroll button. "LWC" opens RWDWebView at once, passing a
     * "directLink" built from the domain and aeRedirectLink. "LW6" first asks for notice details;
     * getAENoticeDetailsService then opens the web view only if it settles on a next page.
     */
    private fun getAENoticeDetails() {
        if(AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC"){
            val directLinkUrl = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" + WebServiceURL.connect +"/"+ aeRedirectLink
            val bundle = Bundle()
            bundle.putString("directLink", directLinkUrl)
            addChildFragment(childFragmentManager, R.id.home_layout, RWDWebView::class.java, RWDWebView::class.java.simpleName, true, bundle, null, 0, false)

        }else if(AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6"){
            val url = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" + WebServiceURL.portal + "/" + WebServiceURL.rks +"/"+  WebServiceURL.ae_notice_details
            val jsonObject = JSONObject()
            jsonObject.put("eventName", getString(R.string.opener))
            homeIntractable.getAENoticeDetailsService(SessionUtils().getCookieString(sharedPrefHelper), url, jsonObject)

        }
    }

    /**
     * Formats an amount in US currency and cuts the trailing ".00". Example: 1234 formats as
     * "$1,234.00", the first ".00" sits at the decimal point, and the result is "$1,234". An Int
     * never carries cents, so every value passed here loses its ".00".
     */
    private fun getAmountDollars(balance: Int): String {
        val format = NumberFormat.getCurrencyInstance(Locale.US)
        var formattedPrice =format.format(balance)
        if (formattedPrice.contains(".00")){
            val point: Int = formattedPrice.indexOf(".00")
            // contains() has already confirmed a match, so point is never -1 inside this branch.
            if (point != -1) {
                formattedPrice = formattedPrice.substring(0, point)
            }
        }
        return formattedPrice
    }

    /**
     * Posts an empty JSON body with the fixed "DeviceID" argument and the session cookie. It is
     * called only from checkBWAccountSummaryToken, after a non-empty token has been found.
     * handelAccountSummary takes the resulting account list.
     */
    private fun getBenefitWalletAccountSummaryData() {
        val bWAccountSummaryUrl = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + WebServiceURL.bw_account_summary
        homeIntractable.getBWAccountSummary(bWAccountSummaryUrl, "DeviceID", SessionUtils().getCookieString(sharedPrefHelper), JSONObject())

    }

    /**
     * Shows the progress bar before either request; getHealthSnapshot dismisses it. "LWC" calls
     * the nexgen benefits snapshot path with the nexgen headers. "LW6" calls the portal
     * health_snapshot path with the session cookie.
     */
    private fun getHealthData() {
        progressBarUtils?.show()
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            homeIntractableGold.getHealthSnapshot(
                nexGenHeaders, StringBuilder().append(
                    WebServiceURL.protocol
                ).append(
                    sharedPrefHelper.getDecryptedString(
                        "domainname"
                    )
                ).append(
                    "/"
                ).append(WebServiceURL.connect).append(
                    "/"
                ).append(WebServiceURL.api).append("/").append(WebServiceURL.nexgen).append(
                    "/"
                ).append(WebServiceURL.mobile).append("/").append(WebServiceURL.rble).append(
                    "/"
                ).append(WebServiceURL.mobileController).append("/").append(WebServiceURL.benefitsSnapshot).toString()
            )

        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            val url =
                WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" + WebServiceURL.portal + WebServiceURL.health_snapshot
            homeIntractable.getHealthSnapshot(SessionUtils().getCookieString(sharedPrefHelper), url)
        }
    }

    /**
     * "LWC" builds the health equity card from in-memory plan info, while "LW6" requests it from
     * the portal60 HEALTH_EQUITY_URL path. handleHealthEquityModel and handleHealthEquityFailure
     * show the "LW6" outcome.
     */
    private fun getHealthEquityData() {
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            checkHealthEquityVisibilityConnect()

        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            val url = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" +
                    WebServiceURL.portal60 + "/" + WebServiceURL.HEALTH_EQUITY_URL
            homeIntractable.getHealthEquityData(SessionUtils().getCookieString(sharedPrefHelper), url)
        }
    }

    /**
     * Picks a row icon by matching the title, ignoring case, against the medical, dental and
     * vision string resources, with ic_other for any other title. When context is null, or when a
     * lookup throws, it falls back to ic_other from the saved contextFragment. That fallback
     * depends on onViewCreated having run.
     */
    private fun getHealthPlanIcon(title: String): Drawable? {
        try {
            if (context == null) {
                return ContextCompat.getDrawable(contextFragment, R.drawable.ic_other)
            }
            return if (title.equals(getString(R.string.medical),true)) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_health)
            } else if (title.equals(getString(R.string.dental),true)) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_dental)
            } else if (title.equals(getString(R.string.vision),true)) {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_vision)
            } else {
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_other)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ContextCompat.getDrawable(contextFragment, R.drawable.ic_other)
    }

    /**
     * Requests the pension summary. "LWC" uses the nexgen pension snapshot path with the nexgen
     * headers. "LW6" uses the portal pension_summary path with the session cookie. Results reach
     * the pension handlers further down, which are the only code that makes the pension card
     * visible.
     */
    private fun getPensionSummary() {
        if(AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC"){
            homeIntractableGold.getPensionSummaryGold(
                nexGenHeaders,
                StringBuilder().append(WebServiceURL.protocol).append(
                    sharedPrefHelper.getDecryptedString(
                        "domainname"
                    )
                ).append(
                    "/"
                ).append(WebServiceURL.connect).append("/").append(WebServiceURL.api).append(
                    "/"
                ).append(WebServiceURL.nexgen).append("/").append(WebServiceURL.mobile).append("/").append(WebServiceURL.rble)
                    .append("/").append(WebServiceURL.mobileController).append("/").append(WebServiceURL.pensionSnapshot).toString()
            )

        }else if(AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6"){
            val url = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + WebServiceURL.pension_summary
            homeIntractable.getPensionSummary(SessionUtils().getCookieString(sharedPrefHelper), url)
        }
    }

    /**
     * Returns the first plan group of the DC type after sorting its plan list in place with
     * PlanComparator. The sort reorders the shared plan info, so the savings rows and pie entries
     * follow the comparator's order. It is called only after checkCardAvailability(SAVINGPLANTYPE)
     * returned true, which guarantees the non-null plans list that the !! below requires.
     */
    private fun getPlansData(): PlansModel? {
        val plans = planInfoModel?.response?.plans       
        for (item in plans!!) {
            if (item.planType.equals(SAVINGPLANTYPE)) {
                Collections.sort(item.plan, PlanComparator())
                return item
            }
        }
        return null
    }
   
    // Rearrange list in specific order
    private fun getSortedPlanList(array: List<PlansModel>): List<PlanDetailsModel> {
        // Reads only the first group in the list, so plan details in later groups are ignored.
        // Example: plans ordered A(p), HSA(p), B(c), C(x) come out as [HSA, B, A]. HSA goes first
        // regardless of flag, the "c" pass then the "p" pass skip HSA so it is not added twice,
        // and C is dropped because its flag is neither "c" nor "p". An empty input or a null plan
        // list gives an empty result.
        val plans = ArrayList<PlanDetailsModel>()
        if (array.isEmpty()) {
            return emptyList()
        }
        val planDetails = array[0].plan // Get the plan section from the first element of the array

        if (planDetails != null) {
            // First, add plans named 'HealthSavingsAccount'
            for (planDetailsModel in planDetails) {
                if (planDetailsModel.planName.equals(HealthSavingsAccount)) {
                    plans.add(planDetailsModel)
                }
            }

            // Then, add plans with 'accountFlag' "c"
            for (planDetailsModel in planDetails) {
                if (planDetailsModel.accountFlag.equals("c") && !planDetailsModel.planName.equals(HealthSavingsAccount)) {
                    plans.add(planDetailsModel)
                }
            }

            // Finally, add plans with 'accountFlag' "p"
            for (planDetailsModel in planDetails) {
                if (planDetailsModel.accountFlag.equals("p") && !planDetailsModel.planName.equals(HealthSavingsAccount)) {
                    plans.add(planDetailsModel)
                }
            }
        }
        return plans
    }

    /**
     * Both configurations post to the same portal bw_token URL and differ only in the cookie.
     * "LWC" joins the stored "ValuSmsesionSP" and "firstSession" values with ";". "LW6" uses
     * SessionUtils' cookie string. The reply is handled by handleBwTokenData or
     * handleBwTokenError.
     */
    private fun getUpdateBWToken() {
        val bwTokenUrl = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + "/" + WebServiceURL.portal + WebServiceURL.bw_token
        if(AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC"){
            homeIntractable.getBwToken(bwTokenUrl, sharedPrefHelper.getString("ValuSmsesionSP") + ";" + sharedPrefHelper.getString("firstSession"))
        }else if(AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6"){
            homeIntractable.getBwToken(bwTokenUrl, SessionUtils().getCookieString(sharedPrefHelper))
        }
    }

    /**
     * Wires every tappable view to onClick, applies branding and fonts, then starts the per-card
     * checks. The data steps come last because each one reads sharedPrefHelper and planInfoModel,
     * which onViewCreated sets before calling here. Several of them start requests whose callbacks
     * later write into these same views.
     */
    private fun initializeView() {
        binding.textAEStarted.setOnClickListener(this)
        binding.healthCardMore.setOnClickListener(this)
        binding.pHealthEquityCardMore.setOnClickListener(this)
        binding.benefitCardMore.setOnClickListener(this)
        binding.savingsCardMore.setOnClickListener(this)
        binding.pensionCardMore.setOnClickListener(this)
        binding.benefitCardIcon.setOnClickListener(this)
        binding.docUploadIcon.setOnClickListener(this)
        binding.benefitsWebsiteIcon.setOnClickListener(this)
        // showBrandingColor and showChatIcon are values read from the landing package; when they
        // are off, the layout's own colors and a hidden chat icon remain.
        if (showBrandingColor) {
            setBrandingColors()
        }
        binding.healthCardRetry.setOnClickListener(this)
        if (showChatIcon) {
            binding.imgChat.visibility = View.VISIBLE
            binding.imgChat.setOnClickListener(this)
        } else {
            binding.imgChat.visibility = View.GONE
        }
        setLogoImage()
        setFont()
        getAEData()
        setSavingsCardVisibility()
        setHealthCardVisibility()
        setPensionCardVisibility()
        checkBWAccountSummaryToken()
        checkHealthEquityVisibility()
    }

    /**
     * Copies the stored token into the shared content provider and grants the bw package read
     * access to MyShareProvider.CONTENT_URI. It then starts that package's HomeActivity by
     * explicit component with the custom "viewAccount.app" action. NEW_TASK with CLEAR_TASK starts
     * it in a fresh task. The stored "bwToken" value must parse to a model, because
     * setDataToContentProvider takes a non-null one.
     */
    private fun launchSpecificScreen() {
        val bwTokenStr = sharedPrefHelper.getString("bwToken")
        val bwTokenModel = Gson().fromJson(bwTokenStr, BWTokenResponseModel::class.java)
        setDataToContentProvider(bwTokenModel)
        val name = ComponentName(Configuration.bwAppPackage,"com.rentatro.bw.modules.home.HomeActivity")
        try {
            val i = Intent()
            i.component = name
            i.action = "viewAccount.app"
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The read grant comes before startActivity so the other app can query the content
            // provider as soon as it opens.
            context?.grantUriPermission(Configuration.bwAppPackage,MyShareProvider.CONTENT_URI,Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(i)
        } catch (ex: Exception) {
            Toast.makeText(context, "You can prompt the user here that the application is not found", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Tints the banner background, the outline button and all link texts and icons from branding
     * keys. initializeView calls it only when showBrandingColor is set.
     */
    private fun setBrandingColors() {
        // set the Appearance for the widgets per branding
        val brandingView = BrandingViews(context)
        brandingView.handleImageColor(binding.imageAEBackground,"mainColor")
        brandingView.handleOutlineButton(binding.textAEStarted,"buttonsColor","#FFFFFF")
        brandingView.handleIconInTextViewColor(binding.benefitCardIcon,true,"hyperLinkColor")
        brandingView.handleIconInTextViewColor(binding.docUploadIcon,true,"hyperLinkColor")
        brandingView.handleIconInTextViewColor(binding.benefitsWebsiteIcon,true,"hyperLinkColor")
        brandingView.handleTextViewColor(binding.healthCardMore,true,"hyperLinkColor")
        brandingView.handleTextViewColor(binding.pensionCardMore,true,"hyperLinkColor")
        brandingView.handleTextViewColor(binding.savingsCardMore,true,"hyperLinkColor")
        brandingView.handleTextViewColor(binding.benefitCardMore,true,"hyperLinkColor")
        brandingView.handleTextViewColor(binding.pHealthEquityCardMore,true,"hyperLinkColor")
        brandingView.handleImageColor(binding.imgChat,"hyperLinkColor")
    }

    /**
     * Applies branding to the popup's two buttons; the parameter is the popup binding, not the
     * fragment's binding.
     */
    private fun setBrandingColorsPopUp(binding: AebannerPopupBinding) {
        // set the Appearance for the widgets per branding
        val brandingView = BrandingViews(context)
        brandingView.handleButtonColor(binding.btnAEBanner,"buttonsColor")
        brandingView.handleOutlineButton(binding.btnAEBannerSkip,"buttonsColor")
    }

    /**
     * Adding data to shared content provider
     */
    private fun setDataToContentProvider(bwTokenModel : BWTokenResponseModel) {
        // Writes the token, employer code, link and device id under fixed keys in a single insert.
        // Any exception is printed and dropped, and launchSpecificScreen still starts the other
        // app afterwards.
        try {
            val values = ContentValues()
            values.put("authToken",bwTokenModel.token)
            values.put("employerCode",bwTokenModel.employerCode)
            values.put("link",bwTokenModel.link)
            values.put("deviceID",bwTokenModel.deviceID)
            context?.contentResolver?.insert(MyShareProvider.CONTENT_URI,values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sets typefaces only; it relies on contextFragment, so it must run after onViewCreated
     * assigns that field.
     */
    private fun setFont() {
        binding.textAETitle.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.healthCardErrorMsg.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.textAEStarted.typeface = FontUtils.getCustomizeSemiBoldFont(contextFragment)
        binding.benefitCardIcon.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.docUploadIcon.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.benefitsWebsiteIcon.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.healthCardTitle.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.pensionCardTitle.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.savingsCardTitle.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.healthEquityHealthTitle.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.healthEquityTitle.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.healthCardTitleAt.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.healthCardMore.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.pensionCardMore.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.benefitCardMore.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.healthCardItem1Title.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.healthCardItem2Title.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.healthCardItem3Title.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.healthCardItem1Description.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.healthCardItem2Description.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.healthCardItem3Description.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.benefitCardTitle.typeface = FontUtils.getCustomizeSemiBoldFont(contextFragment)
        binding.savingsCardMore.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.savingsCardAsof.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.savingsCardItem1Title.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.savingsCardItem1Amount.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.savingsCardItem2Title.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.savingsCardItem2Amount.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.savingsCardItem3Title.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.savingsCardItem3Amount.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.savingsCardItem4Title.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.savingsCardItem4Amount.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
    }

    /**
     * Shows the retry button and the retry message; used when the health snapshot status is
     * anything other than "200".
     */
    private fun setHealthCardRetry() {
        binding.healthCardRetry.visibility = View.VISIBLE
        binding.healthCardErrorMsg.visibility = View.VISIBLE
        binding.healthCardErrorMsg.setText(R.string.retrymsg)
    }

    /**
     * With no HW plan group, the health card is removed from layout and nothing is fetched;
     * otherwise getHealthData fills it.
     */
    private fun setHealthCardVisibility() {
        if (!checkCardAvailability(HEALTHPLANTYPE)) {
            binding.healthCard.visibility = View.GONE
        } else {
            getHealthData()
        }
    }

    private fun setLogoImage() {
        // The logo URL is protocol + domain + client_IconPath + the stored "clientId" +
        // client_Icon. Picasso loads it asynchronously and sets it on the logo when done.
        val imageUrl = WebServiceURL.protocol + sharedPrefHelper.getDecryptedString("domainname") + WebServiceURL.client_IconPath + sharedPrefHelper.getString("clientId") + WebServiceURL.client_Icon
        val img = Picasso.get().load(imageUrl)
        img.into(binding.logo)
    }

    /**
     * Pension counterpart of setHealthCardRetry: it shows the retry button and the retry message.
     */
    private fun setPensionCardRetry() {
        binding.pensionCardRetry.visibility = View.VISIBLE
        binding.pensionCardErrorMsg.visibility = View.VISIBLE
        binding.pensionCardErrorMsg.setText(R.string.retrymsg)
    }

    /**
     * The card starts hidden even when a DB plan group exists; only the pension callbacks make it
     * visible. A request that never answers therefore leaves the card hidden.
     */
    private fun setPensionCardVisibility() {
        binding.pensionCard.visibility = View.GONE
        if (checkCardAvailability(pENSIONPLANTYPE)) {
            getPensionSummary()
        }
    }

    /**
     * Keeps the full response for the detail screen but displays only entries whose cardNo is
     * below 60, and every entry must carry a cardNo or the !! throws. Each kept entry becomes one
     * PensionIndividualCardsModel with the slot for its cardNo filled: 10 goes to card1, up to 50
     * to card5. Any other value below 60, such as 15, yields a model with no card set. An empty
     * kept list leaves all pension views as they were.
     */
    private fun setPensionData( pensionSummaryModelResponse: ArrayList<PensionCardDetailModel>) {
        this.pensionSummaryModelResponse = pensionSummaryModelResponse
        var pensionSummaryModel: MutableList<PensionCardDetailModel> = ArrayList()
        for (i in pensionSummaryModelResponse.indices) {
            if (pensionSummaryModelResponse[i].cardNo!! < 60) {
                pensionSummaryModel.add(pensionSummaryModelResponse[i])
            }
        }
        val pensionIndividualCardsModels = ArrayList<PensionIndividualCardsModel>()
        if (pensionSummaryModel.isNotEmpty()) {
            for (i in pensionSummaryModel.indices) {
                val pensionIndividualCardsModel = PensionIndividualCardsModel()
                when (pensionSummaryModel[i].cardNo) {
                    10 -> {
                        val pensionCard1Model = PensionCard1Model()
                        pensionCard1Model.cardNo = 10
                        pensionCard1Model.messages = pensionSummaryModel[i].messages
                        pensionIndividualCardsModel.card1 = pensionCard1Model
                    }
                    20 -> {
                        val pensionCard2Model = PensionCard2Model()
                        pensionCard2Model.cardNo = 20
                        pensionCard2Model.messages = pensionSummaryModel[i].messages
                        pensionIndividualCardsModel.card2 = pensionCard2Model
                    }
                    30 -> {
                        val pensionCard3Model = PensionCard3Model()
                        pensionCard3Model.cardNo = 30
                        pensionCard3Model.messages = pensionSummaryModel[i].messages
                        pensionIndividualCardsModel.card3 = pensionCard3Model
                    }
                    40 -> {
                        val pensionCard4Model = PensionCard4Model()
                        pensionCard4Model.cardNo = 40
                        pensionCard4Model.messages = pensionSummaryModel[i].messages
                        pensionIndividualCardsModel.card4 = pensionCard4Model
                    }
                    50 -> {
                        val pensionCard5Model = PensionCard5Model()
                        pensionCard5Model.cardNo = 50
                        pensionCard5Model.messages = pensionSummaryModel[i].messages
                        pensionIndividualCardsModel.card5 = pensionCard5Model
                    }
                }
                pensionIndividualCardsModels.add(pensionIndividualCardsModel)
            }

            // With fewer than two kept entries there is nothing to page through, so the tabs are
            // hidden. The branches below may set tab visibility again.
            if (pensionSummaryModel.size < 2) {
                binding.tabLayoutPensionSummary.visibility = View.GONE
            } else {
                binding.tabLayoutPensionSummary.visibility = View.VISIBLE
            }

            if (activity != null) {
                // For other clients, a list appears only when the first model holds card1, meaning
                // the first kept entry had cardNo 10. Its messages, sorted by
                // PensionSummaryViewPagerAdapter.getSortedList, go into a vertical list, and the
                // pager and tabs are hidden. If the first entry is any other card, nothing is
                // bound here.
                if (sharedPrefHelper.getString("clientId") != MICHELIN_CLIENTID) {
                    if (pensionIndividualCardsModels[0].card1 != null) {
                        val cardList = PensionSummaryViewPagerAdapter.getSortedList(pensionIndividualCardsModels[0].card1?.messages!!)
                        var mAdapter :  PensionSummaryViewPagerAdapter.DynamicListAdapter? = null
                        if(cardList!=null){
                             mAdapter = PensionSummaryViewPagerAdapter.DynamicListAdapter(requireContext(), cardList)
                        }
                        binding.recyclerViewPension.setAdapter(mAdapter)
                        binding.recyclerViewPension.setLayoutManager(LinearLayoutManager(context))
                        mAdapter?.notifyDataSetChanged()

                        binding.recyclerViewPension.visibility = View.VISIBLE
                        binding.viewpagerPensionSummary.visibility = View.GONE
                        binding.tabLayoutPensionSummary.visibility = View.GONE
                    }

                } else {
                    // The special client gets one pager page per kept entry, with up to five
                    // neighbouring pages held offscreen and tab dots linked to the pager. When the
                    // first entry has more than three messages, the card height is set to 700 raw
                    // pixels, not dp.
                    val pensionSummaryViewPagerAdapter = PensionSummaryViewPagerAdapter(requireContext(), pensionIndividualCardsModels, pensionIndividualCardsModels.size)
                    binding.viewpagerPensionSummary.setAdapter(pensionSummaryViewPagerAdapter)
                    binding.tabLayoutPensionSummary.setupWithViewPager(binding.viewpagerPensionSummary, true)
                    binding.viewpagerPensionSummary.setOffscreenPageLimit(5)

                    binding.recyclerViewPension.visibility = View.GONE
                    binding.viewpagerPensionSummary.visibility = View.VISIBLE
                    binding.tabLayoutPensionSummary.visibility = View.VISIBLE

                    if (pensionSummaryModel.isNotEmpty()) {
                        if (pensionSummaryModel[0].messages != null && pensionSummaryModel[0].messages!!.size > 0) {
                            if (pensionSummaryModel[0].messages!!.size > 3) {
                                val layoutParams = binding.pensionCard.layoutParams
                                layoutParams.height = 700
                                binding.pensionCard.setLayoutParams(layoutParams)
                            }
                        }
                    }
                }
            }
          
            // Conditionally set pension card title based on specific pension types
            if (sharedPrefHelper.getString("clientId") == MICHELIN_CLIENTID) {
                // Example: a first kept entry with cardNo 40 gives the savings title, and one with
                // 10 gives the pension title. The fallback 0 is never used here, because the
                // enclosing block runs only with a non-empty kept list.
                val pensionType = if (pensionSummaryModel.isNotEmpty())pensionSummaryModel[0].cardNo else 0
                if (pensionType ==30 || pensionType == 40 || pensionType == 50) {
                    binding.pensionCardTitle.setText(getString(R.string.savings_summary))
                } else {
                    binding.pensionCardTitle.setText(getString(R.string.pension_summary))
                }
            }
            // On every page change the listener reads the first kept entry rather than the
            // selected page's entry, so it always applies the same title that the block above
            // chose.
            binding.viewpagerPensionSummary.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float,positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // Update pension card title based on pension type
                    if (sharedPrefHelper.getString("clientId") == MICHELIN_CLIENTID) {
                        val titleType = pensionSummaryModel[0].cardNo
                        if (titleType == 30 || titleType == 40 || titleType == 50) {
                            binding.pensionCardTitle.setText(getString(R.string.savings_summary))
                        } else {
                            binding.pensionCardTitle.setText(getString(R.string.pension_summary))
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }

    /**
     * "LWC" pension display: always shows the card as a vertical list built from the grouped
     * message map, and hides the pager and tabs. Nested scrolling is turned off so the list
     * scrolls with the outer screen.
     */
    private fun setPensionNexGenData(dbHomeList: HashMap<String, List<NexGenMessages>>, employerType: String?, isAnyOtherCar: Boolean) {
        binding.pensionCard.visibility = View.VISIBLE
        binding.recyclerViewPension.visibility = View.VISIBLE
        binding.viewpagerPensionSummary.visibility = View.GONE
        binding.tabLayoutPensionSummary.visibility = View.GONE

        val mAdapter = NexGenPensionHomeAdapter(dbHomeList, employerType, isAnyOtherCar)
        binding.recyclerViewPension.setAdapter(mAdapter)
        binding.recyclerViewPension.setLayoutManager(LinearLayoutManager(context))
        binding.recyclerViewPension.isNestedScrollingEnabled=false
    }

    /**
     * Writes the "as of" date, converted from the MM_dd_yyyy format resource to the MMM_dd_yyyy
     * one, and fills up to four amount rows. It then builds pie entries from the first four plans,
     * while total adds up every plan. Colors come from four fixed resources indexed by position,
     * which is why entries stop at index 3; each balance must be non-null.
     */
    private fun setPieChart(plansData: PlansModel) {
        val asOfDate = DateUtils.changeDateFormat(getString(R.string.MM_dd_yyyy), getString(R.string.MMM_dd_yyyy), plansData.asofnowDate.toString())
        binding.savingsCardAsof.text = "${getString(R.string.as_of)} $asOfDate"
        val color = intArrayOf(ContextCompat.getColor(contextFragment, R.color.piechart_color1), ContextCompat.getColor(contextFragment, R.color.piechart_color2), ContextCompat.getColor(contextFragment, R.color.piechart_color3), ContextCompat.getColor(contextFragment, R.color.piechart_color4))
        setPieChartAmount(plansData.plan!!)

        val entries: MutableList<PieEntry> = ArrayList()
        val names: MutableList<String> = ArrayList()
        val data = PieData()
        val colors = ArrayList<Int>()
        var total = 0.0
        var sum = 0.0
        for (i in plansData.plan!!.indices)
        {
            if (i < 4)
            {
                names.add("${plansData.plan!![i].balance}")
                entries.add(PieEntry(plansData.plan!![i].balance!!.toFloat(), i))
                colors.add(color[i])
                sum += plansData.plan!![i].balance!!
            }
            total += plansData.plan!![i].balance!!
        }

        getAmountDollars(total.toInt())
        // When there is nothing to draw, a single placeholder slice of value 1 is added. Example:
        // balances 0 and 0 give sum 0.0, so the placeholder is added. Balances 0.4 and 0.3 give
        // sum 0.7 but a total of 0.7, which toInt() truncates to 0, so the placeholder is added
        // next to the two real entries.
        if (total.toInt() == 0 || sum == 0.0)
        {
            entries.add(PieEntry(1.toFloat(), 0))
        }

        val dataSet = PieDataSet(entries, "") // add entries to dataset
        dataSet.setColors(colors)
        // Values are drawn in a transparent color, so no numbers appear on the slices.
        dataSet.setValueTextColor(Color.TRANSPARENT)
        data.setDataSet(dataSet)
    }

    /**
     * Shows one row per plan for the first four plans, in list order. Rows beyond the list size
     * keep their layout visibility. Each balance is truncated to whole dollars before formatting,
     * so 1234.99 shows as "$1,234". A null balance throws at the !!.
     */
    private fun setPieChartAmount(savingArrayList: ArrayList<PlanDetailsModel>) {
        val isAvailablePlans = savingArrayList.isNotEmpty()
        if(isAvailablePlans){
            binding.savingsCardItem1Layout.visibility = View.VISIBLE
            binding.savingsCardItem1Title.text = savingArrayList[0].planName
            binding.savingsCardItem1Amount.text = getAmountDollars(savingArrayList[0].balance!!.toInt())
        }
        if (savingArrayList.size > 1) {
            binding.savingsCardItem2Layout.visibility = View.VISIBLE
            binding.savingsCardItem2Title.text = savingArrayList[1].planName
            binding.savingsCardItem2Amount.text = getAmountDollars(savingArrayList[1].balance!!.toInt())
        }
        if (savingArrayList.size > 2) {
            binding.savingsCardItem3Layout.visibility = View.VISIBLE
            binding.savingsCardItem3Title.text = savingArrayList[2].planName
            binding.savingsCardItem3Amount.text = getAmountDollars(savingArrayList[2].balance!!.toInt())
        }
        if (savingArrayList.size > 3) {
            binding.savingsCardItem4Layout.visibility = View.VISIBLE
            binding.savingsCardItem4Title.text = savingArrayList[3].planName
            binding.savingsCardItem4Amount.text = getAmountDollars(savingArrayList[3].balance!!.toInt())
        }
    }

    /**
     * Without a DC plan group the savings card is hidden. With one, the pie card is shown, or,
     * when that group's plan list is empty, the card body is hidden and the error text shown
     * instead. The group's plan list must be non-null for the !! check.
     */
    private fun setSavingsCardVisibility() {
        val isShowSavingsCard = checkCardAvailability(SAVINGPLANTYPE)
        if (!isShowSavingsCard) {
            binding.savingsCard.visibility = View.GONE
        } else {
            val plansData = getPlansData()
            if (plansData != null && plansData.plan!!.isNotEmpty()) {
                setPieChart(plansData)
            } else {
                binding.savingsCardLayout.visibility = View.GONE
                binding.savingsCardErrorMsg.visibility = View.VISIBLE
            }
        }
    }

    /*onClick Action on AE popup Skip */
      private fun showAEPopUpSkipAction(alertDialog: AlertDialog, view: View?) {
        // Saves the skip time in "dd-MMM-yyyy HH:mm" form. Both AE detail callbacks later pass
        // this stored value to DateUtils.isDateLessThan24Hrs to decide whether the popup appears
        // again.
        sharedPrefHelper.saveString("aeBannerClickedDate", DateUtils.getCurrentDate("dd-MMM-yyyy HH:mm"))
        alertDialog.dismiss()
    }

    /*onClick Action on AE popup Enroll Now */
    private fun showAEPopUpEnrollAction(alertDialog: AlertDialog, view: View?) {
        // Dismisses the popup first; getAENoticeDetails then either opens the web view directly or
        // requests the next page.
        alertDialog.dismiss()
        getAENoticeDetails()
    }

    /**
     * Builds a non-cancelable popup, so only its two buttons close it: skip records the time, and
     * enroll starts the notice flow. Each call inflates a fresh popup binding, separate from the
     * screen's binding.
     */
    private fun showAEPopUp() {
        val builder = AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog)
        builder.setCancelable(false)
        val binding = AebannerPopupBinding.inflate(layoutInflater)

        binding.btnAEBanner.typeface = FontUtils.getCustomizeSemiBoldFont(contextFragment)
        binding.textAEBannerDetail.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.btnAEBannerSkip.typeface = FontUtils.getCustomizeRegularFont(contextFragment)
        binding.textAEBannerWelcome.typeface = FontUtils.getCustomizeBoldFont(contextFragment)
        binding.textAEBannerUserName.typeface = FontUtils.getCustomizeBoldFont(contextFragment)

        builder.setView(binding.root)
        if (showBrandingColor) {
            setBrandingColorsPopUp(binding)
        }
        val dialog = builder.create()
        binding.btnAEBannerSkip.setOnClickListener { view -> showAEPopUpSkipAction(dialog, view) }
        binding.btnAEBanner.setOnClickListener { view -> showAEPopUpEnrollAction(dialog, view) }
        dialog.show()

        // Sizes the shown dialog's window to 90% of the screen width and keeps the copied height.
        // Example: a 1080-pixel-wide display gives a 972-pixel dialog.
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = (width * 0.9f).toInt()
        dialog.window!!.attributes = layoutParams

        // The greeting text gets a leading space and a trailing "!" around the stored "cust_name".
        binding.textAEBannerUserName.text = " " + sharedPrefHelper.getString("cust_name") + "!"
        // Status is compared exactly here, while getAEDetailsService matches ignoring case. A
        // status that differs only in case therefore shows the popup with the layout's default
        // text and button label.
        if (aeBannerStatus == getString(R.string.O)) {
            binding.textAEBannerDetail.text = getString(R.string.youhaveuntil) + " " + aeBannerTillDate + getString(R.string.tomakeyourelections)
            binding.btnAEBanner.setText(R.string.enroll_now)
        } else if (aeBannerStatus == getString(R.string.N)) {
            binding.textAEBannerDetail.text = getString(R.string.youhaveuntil) + " " + aeBannerTillDate + getString(R.string.tomakeyourelections)
            binding.btnAEBanner.text = getString(R.string.title_continue)
        } else if (aeBannerStatus == getString(R.string.C)) {
            binding.textAEBannerDetail.text = getString(R.string.youarealreadyenrolled) + " " + getString(R.string.youhaveuntil) + " " + aeBannerTillDate + getString(R.string.tomakechanges)
            binding.btnAEBanner.setText(R.string.change)
        } else if (aeBannerStatus == getString(R.string.E)) {
            binding.textAEBannerDetail.text = getString(R.string.yourannualperiodextended) + " " + aeBannerTillDate + getString(R.string.youcanmakeelections)
            binding.btnAEBanner.text = getString(R.string.title_continue)
        }
    }

    /**
     * "LW6" banner logic. Visibility is assigned several times and the last write wins. The status
     * check overrides the periodPreview and correctionPeriod writes, and only reviewOnlyPeriod "Y"
     * can hide the banner after that. Example: status C with periodPreview true ends visible; the
     * same with reviewOnlyPeriod "Y" ends hidden, even though the popup may already have been
     * shown. A null currentLifeEvent changes nothing.
     */
    override fun getAEDetailsService(aeDetails: AEDetailsModel) {
        if (aeDetails.currentLifeEvent != null) {
            aeBannerStatus = aeDetails.currentLifeEvent?.status.toString()
            aeBannerTillDate = aeDetails.currentLifeEvent?.cutOffDateStrLE.toString()
            if(aeDetails.currentLifeEvent!=null && aeDetails.currentLifeEvent?.periodPreview == true){
                binding.layoutAEBanner.visibility = View.GONE
            }
            if (aeDetails.currentLifeEvent?.correctionPeriod.equals("N")) {
                binding.layoutAEBanner.visibility = View.GONE
            } else if (aeDetails.currentLifeEvent?.correctionPeriod.equals("Y")) {
                binding.layoutAEBanner.visibility = View.VISIBLE
            }
            val isAeStatusAvailable = (aeDetails.currentLifeEvent?.status?.equals(getString(R.string.C),true) == true ||
                    aeDetails.currentLifeEvent?.status?.equals(getString(R.string.O),true) == true ||
                    aeDetails.currentLifeEvent?.status?.equals(getString(R.string.N),true) == true ||
                    aeDetails.currentLifeEvent?.status?.equals(getString(R.string.E),true) == true)
            if (!isAeStatusAvailable) {
                binding.layoutAEBanner.visibility = View.GONE
            } else {
                binding.layoutAEBanner.visibility = View.VISIBLE
                // Without a saved skip time the popup always shows. With one, it shows only when
                // isDateLessThan24Hrs returns true for that time and the status is N, ignoring
                // case.
                if (sharedPrefHelper.getString("aeBannerClickedDate").isNotEmpty()) {
                    val isClickMedicare: Boolean = DateUtils.isDateLessThan24Hrs(sharedPrefHelper.getString("aeBannerClickedDate"))
                    if (isClickMedicare && aeDetails.currentLifeEvent?.status.equals(getString(R.string.N),true)) {
                        showAEPopUp()
                    }
                } else {
                    showAEPopUp()
                }
            }
            if (aeDetails.currentLifeEvent?.reviewOnlyPeriod.equals("Y")) {
                binding.layoutAEBanner.visibility = View.GONE
            }
        }
    }

    /**
     * "LWC" banner logic; it also stores the redirect link used by getAENoticeDetails. The banner
     * is set visible unconditionally after the periodPreview and correctionPeriod writes, so those
     * earlier writes do not decide the final state. There is no status check: the popup shows when
     * no skip time is saved, or when the date helper returns true for the saved one.
     */
    override fun getAEDetailsServiceGold(aeDetails: CurrentLifeEventModel?) {
        if (aeDetails != null) {
            aeRedirectLink = aeDetails.directLink.toString()
            aeBannerStatus = aeDetails.status.toString()
            aeBannerTillDate = aeDetails.cutOffDateStrLE.toString()
            if(aeDetails.periodPreview == true){
                binding.layoutAEBanner.visibility = View.GONE
            }
            if (aeDetails.correctionPeriod.equals("N")) {
                binding.layoutAEBanner.visibility = View.GONE
            } else if (aeDetails.correctionPeriod.equals("Y")) {
                binding.layoutAEBanner.visibility = View.VISIBLE
            }
            binding.layoutAEBanner.visibility = View.VISIBLE
            if (sharedPrefHelper.getString("aeBannerClickedDate").isNotEmpty()) {
                val isClickMedicare: Boolean = DateUtils.isDateLessThan24Hrs(sharedPrefHelper.getString("aeBannerClickedDate"))
                if (isClickMedicare) {
                    showAEPopUp()
                }
            } else {
                showAEPopUp()
            }
        }
    }

    /**
     * Picks the page to open after enroll under "LW6", and only when dataMap and NEXT_PAGE are
     * present. Status O always maps to "HEALTH_BENEFITS". C, N and E pass NEXT_PAGE through only
     * when it is "TRANS_LE_CONFIRMATION" or "TRANS_LE_MAKE_ELECTIONS". Example: status N with any
     * other NEXT_PAGE leaves nextPage empty, and nothing opens.
     */
    override fun getAENoticeDetailsService(aeDetails: AENoticeDetailsModel) {        
        if (aeDetails.dataMap != null) {
            var nextPage = ""
            if (aeDetails.dataMap?.NEXT_PAGE != null) {
                if (aeBannerStatus == getString(R.string.O)) {
                    nextPage = "HEALTH_BENEFITS"
                } else if (aeBannerStatus == getString(R.string.C) || aeBannerStatus == getString(R.string.N) || aeBannerStatus == getString(R.string.E)) {
                    nextPage = if (aeDetails.dataMap?.NEXT_PAGE.equals("TRANS_LE_CONFIRMATION")) {
                        aeDetails.dataMap?.NEXT_PAGE.toString()
                    }else if(aeDetails.dataMap?.NEXT_PAGE.equals("TRANS_LE_MAKE_ELECTIONS")) {
                        aeDetails.dataMap?.NEXT_PAGE.toString()
                    }else{
                        ""
                    }
                }
                if(!nextPage.equals("", true)){
                    // Logs the banner-tap event, then adds RWDWebView over home_layout with the
                    // chosen page under "NEXTPAGE".
                    FirebaseUtils.setFirebaseEventProperties(context,getString(R.string.enrolment_banner_tapped_event))
                    val bundle = Bundle()
                    bundle.putString("NEXTPAGE", nextPage)
                    addChildFragment(childFragmentManager, R.id.home_layout, RWDWebView::class.java, RWDWebView::class.java.simpleName, true, bundle, null, 0, false)
                }
            }
        }
    }

    override fun getHealthSnapshot(healthSnapshotModel: HealthSnapshotModel) {
        // Dismisses the progress bar first so it closes on every outcome. Content is filled only
        // when the status code is the string "200"; rows are then filled from hwbenifits in order,
        // up to three. An empty list shows the error message and any other status shows retry. A
        // non-null response whose hwbenifits is null throws at the !!.
        progressBarUtils?.dismiss()
        if (healthSnapshotModel.status != null && healthSnapshotModel.status!!.code != null && healthSnapshotModel.status!!.code.equals("200")) {
            if (healthSnapshotModel.response != null && healthSnapshotModel.response?.hwbenifits!!.isNotEmpty()) {
                binding.healthCardItem1Layout.visibility = View.VISIBLE
                binding.healthCardItem1Title.text = healthSnapshotModel.response?.hwbenifits!![0]!!.descrType
                binding.healthCardItem1Description.text = healthSnapshotModel.response?.hwbenifits!![0]!!.descrLongOpt
                binding.iconHealthItem1.setImageDrawable(getHealthPlanIcon(healthSnapshotModel.response?.hwbenifits!![0]!!.descrType.toString()))
                if(healthSnapshotModel.response?.hwbenifits?.size!! > 1){
                    binding.healthCardItem2Layout.visibility = View.VISIBLE
                    binding.healthCardItem2Title.text = healthSnapshotModel.response?.hwbenifits!![1]!!.descrType
                    binding.healthCardItem2Description.text = healthSnapshotModel.response?.hwbenifits!![1]!!.descrLongOpt
                    binding.iconHealthItem2.setImageDrawable(getHealthPlanIcon(healthSnapshotModel.response?.hwbenifits!![1]!!.descrType.toString()))
                }
                if(healthSnapshotModel.response?.hwbenifits?.size!! > 2){
                    binding.healthCardItem3Layout.visibility = View.VISIBLE
                    binding.healthCardItem3Title.text = healthSnapshotModel.response?.hwbenifits!![2]!!.descrType
                    binding.healthCardItem3Description.text = healthSnapshotModel.response?.hwbenifits!![2]!!.descrLongOpt
                    binding.iconHealthItem3.setImageDrawable(getHealthPlanIcon(healthSnapshotModel.response?.hwbenifits!![2]!!.descrType.toString()))
                }
            } else {
                binding.healthCardErrorMsg.visibility = View.VISIBLE
            }
        } else {
            setHealthCardRetry()
        }
    }

    override fun hideLoadingBar() {
    }

    override fun handelAccountSummary(bwAccountModel: ArrayList<BWAccountModel>?) {
        // The card is made visible on every reply. A non-empty list gets a new adapter and layout
        // manager; a null or empty list hides the list and shows the no-data view.
        binding.benefitWalletCard.visibility = View.VISIBLE
        if (bwAccountModel != null && bwAccountModel.isNotEmpty() && bwAccountModel.size > 0) {
            binding.benefitRecyclerView.visibility = View.VISIBLE
            binding.bwNoData.visibility = View.GONE
            val bWAccountSummaryAdapter = BWAccountSummaryAdapter(requireContext(),bwAccountModel)
            binding.benefitRecyclerView.adapter = bWAccountSummaryAdapter
            binding.benefitRecyclerView.layoutManager = LinearLayoutManager(context)
        }else{
            binding.benefitRecyclerView.visibility = View.GONE
            binding.bwNoData.visibility = View.VISIBLE
        }
    }

    /**
     * Routes taps. Most branches replace home_layout's child with a detail fragment and log an
     * analytics event. pensionCardMore passes the last pension response as a parcelable list keyed
     * by PensionDetailsFragment's simple name. benefitCardMore starts the bw note and token flow.
     * imgChat casts the host activity to MainActivity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.text_AEStarted -> showAEPopUp()
            R.id.healthCardMore -> {
                FirebaseUtils.setFirebaseEventProperties(context,getString(R.string.health_card_more_tapped_event))
                replaceChildFragment(childFragmentManager, R.id.home_layout, HealthDetailFragment::class.java, HealthDetailFragment::class.java.simpleName, true, null, null, 0, false)
            }
            R.id.pHealthEquityCardMore -> {
                replaceChildFragment(childFragmentManager, R.id.home_layout, HealthEquityFragment::class.java, HealthEquityFragment::class.java.simpleName, true, null, null, 0, false)
            }
            R.id.savingsCardMore -> {
                FirebaseUtils.setFirebaseEventProperties(context,getString(R.string.savings_card_more_tapped_event))
                replaceChildFragment(childFragmentManager, R.id.home_layout, SavingsMoreFragment::class.java, SavingsMoreFragment::class.java.simpleName, true, null, null, 0, false)
            }
            R.id.docUploadIcon -> {
                replaceChildFragment(childFragmentManager, R.id.home_layout, DocumentListFragment::class.java, DocumentListFragment::class.java.simpleName, true, null, null, 0, false)
            }
            R.id.benefitCardIcon -> {
                replaceChildFragment(childFragmentManager, R.id.home_layout, CardListFragment::class.java, CardListFragment::class.java.simpleName, true, null, null, 0, false)
            }
            R.id.benefitCardMore -> {
                checkBwAlertPopup()
            }
            R.id.benefitsWebsiteIcon -> {
                FirebaseUtils.setFirebaseEventProperties(context,getString(R.string.benefit_website_opened_event))
                replaceChildFragment(childFragmentManager, R.id.home_layout, FragmentBenefitsWebView::class.java, FragmentBenefitsWebView::class.java.simpleName, true, null, null, 0, false)
            }
            R.id.pensionCardMore -> {
                val bundle = Bundle()
                bundle.putParcelableArrayList(PensionDetailsFragment::class.java.simpleName, pensionSummaryModelResponse)
                FirebaseUtils.setFirebaseEventProperties(context,getString(R.string.pension_card_more_tapped_event))
                replaceChildFragment(childFragmentManager, R.id.home_layout, PensionDetailsFragment::class.java, PensionDetailsFragment::class.java.simpleName, true, bundle, null, 0, false)
            }
            R.id.imgChat -> (activity as MainActivity).handleChatListener()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates from the fragment's own layoutInflater, without a parent, and creates the
        // progress helper from the root view's context.
        binding = HomeScreenBinding.inflate(layoutInflater)
        binding.root.context?.let { progressBarUtils = ProgressBarUtils(it) }
        return binding.root
    }

    /**
     * When this fragment is shown again, the first child fragment is refreshed if it is visible
     * and one of three types. DocumentListFragment is refreshed through onResume, and the other
     * two through onHiddenChanged(false).
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            val childFragmentList = childFragmentManager.fragments
            if (childFragmentList.isNotEmpty()) {
                val fragment = childFragmentManager.fragments[0]
                if (fragment is DocumentListFragment) {
                    if (fragment.isVisible) {
                        fragment.onResume()
                    }
                }else if (fragment is SavingsMoreFragment) {
                    if (fragment.isVisible) {
                        fragment.onHiddenChanged(false)
                    }
                }else if (fragment is HealthDetailFragment) {
                    if (fragment.isVisible) {
                        fragment.onHiddenChanged(false)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // contextFragment and sharedPrefHelper must exist before the configuration check, which
        // reads preferences, and both must be set before initializeView.
        contextFragment = requireContext()
        sharedPrefHelper = SharedPrefHelper(requireContext())
        // Only the interactor matching the configuration ("LWC" or "LW6") is created. "LWC" also
        // gets the LW6 interactor, because its bw token and account summary calls use it.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            homeIntractableGold = HomeConfiguratorGold(requireActivity(), this, this).interactor
            homeIntractable = HomeConfigurator(requireActivity(), this, this).interactor
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            homeIntractable = HomeConfigurator(requireActivity(), this, this).interactor
        }
        // The plan info must be present before initializeView, because the card visibility checks
        // read planInfoModel.
        if(requireActivity().intent.hasExtra("PlanInfo")){
            planInfoModel = requireActivity().intent.getParcelableExtra("PlanInfo")
        }
        initializeView()
    }

    fun showMessage(showMessage: String) {
    }

    override fun handlePensionCardError() {
        // Shows the card, which setPensionCardVisibility had hidden, together with the error text.
        binding.pensionCard.visibility = View.VISIBLE
        binding.pensionCardErrorMsg.visibility = View.VISIBLE
    }

    override fun handlePensionCardRetry() {
        // Shows the hidden card together with the retry controls.
        binding.pensionCard.visibility = View.VISIBLE
        setPensionCardRetry()
    }

    override fun handlePensionData(pensionSummaryModel: ArrayList<PensionCardDetailModel>?) {
        // Shows the card and then fills it; a null list becomes an empty one, which setPensionData
        // leaves without changing the content views.
        binding.pensionCard.visibility = View.VISIBLE
        
        if (pensionSummaryModel != null) {
            setPensionData(pensionSummaryModel)
        } else {
            setPensionData(ArrayList(emptyList()))
        }
    }

    override fun handleBwTokenData(body: BWTokenResponseModel?) {
        // Saves the reply as JSON under "bwToken", where launchSpecificScreen and
        // checkBWAccountSummaryToken read it. Gson writes a null body as the text "null".
        sharedPrefHelper.saveString("bwToken",Gson().toJson(body).toString())
        checkBwAppInstalled()
    }

    override fun handleBwTokenError(errorMessage: String) {
        // Stores a freshly constructed BWTokenResponseModel in place of a token, then still goes
        // on to the app check and launch.
        sharedPrefHelper.saveString("bwToken",Gson().toJson(BWTokenResponseModel()).toString())
        checkBwAppInstalled()
    }

    override fun handleNexGenPensionData(pensionSummaryModel: ArrayList<PensionCardDetailModel>?, dbHomeCardList: HashMap<String, List<NexGenMessages>>, employerType: String?,isAnyOtherCar: Boolean) {
        // The response is kept for the pension detail screen only when it is non-null, while the
        // card is always rebuilt from the grouped message map.
        if (pensionSummaryModel != null) {
            this.pensionSummaryModelResponse = pensionSummaryModel
        }
        setPensionNexGenData(dbHomeCardList, employerType, isAnyOtherCar)
    }

    override fun handleHealthEquityModel(savingsAccountListModel: SavingsAccountListModel?) {
        // A non-empty account list shows the card with a new HealthEquityAdapter. A null or empty
        // list hides the card and shows the error text.
        if (savingsAccountListModel != null && savingsAccountListModel.savingsAccountInfoList != null && savingsAccountListModel.savingsAccountInfoList!!.isNotEmpty()) {             
            binding.healthEquityCard.visibility = View.VISIBLE
            binding.healthEquityCardErrorMsg.visibility = View.GONE
            val healthEquityAdapter = HealthEquityAdapter(requireContext(),savingsAccountListModel.savingsAccountInfoList!!)
            binding.recyclerViewHealthEquity.setLayoutManager(LinearLayoutManager(context))
            binding.recyclerViewHealthEquity.setAdapter(healthEquityAdapter)
            healthEquityAdapter.notifyDataSetChanged()
        }else{            
            binding.healthEquityCardErrorMsg.visibility = View.VISIBLE
            binding.healthEquityCard.visibility = View.GONE
        }
    }

    override fun handleHealthEquityFailure(errorMessage: String) {
        // Any failure hides the health equity card without showing the error text.
        binding.healthEquityCard.visibility = View.GONE
    }
    fun handleHealthEquityModelConnect(plansModels: ArrayList<PlansModel>){
        // "LWC" health equity card: collects every HQY plan group, but getSortedPlanList reads
        // only the first of them. The rows therefore come from that group alone, in
        // health-savings, "c", then "p" order.
        val healthEquityCardDetailsList = ArrayList<PlansModel>()
        for (item in plansModels) {
            if (item.planType.equals(HEALTHEQUITYPLANTYPE)) {
                healthEquityCardDetailsList.add(item)
            }
        }


        val  healthEquityCardDetailsListnew :List<PlanDetailsModel> =getSortedPlanList(healthEquityCardDetailsList)
        if (healthEquityCardDetailsListnew.isNotEmpty()) {

            binding.healthEquityCard.visibility = View.VISIBLE
            binding.healthEquityCardErrorMsg.visibility = View.GONE
            val healthEquityAdapter = HealthEquityConnectAdapter(requireContext(), healthEquityCardDetailsListnew)
            binding.recyclerViewHealthEquity.setLayoutManager(LinearLayoutManager(context))
            binding.recyclerViewHealthEquity.setAdapter(healthEquityAdapter)
            healthEquityAdapter.notifyDataSetChanged()
        } else {

            binding.healthEquityCardErrorMsg.visibility = View.VISIBLE
            binding.healthEquityCard.visibility = View.GONE
        }
    }
}
