/*
 * Shows a health coverage summary screen. When it becomes visible and online, it builds a request
 * and sends it through one of two interactors, chosen by the app configuration value "LWC" or
 * "LW6". The interactor reports back through healthDataSuccess or healthDataFailed. A successful
 * model fills a list, split by optionNr into the full coverage list and a filtered one, plus a
 * footer of rounded costs; a footer switch rebuilds the adapter. onViewCreated must run before any
 * fetch, because it sets sharedPrefs, contextFragment and the interactor.
 */
package com.rentatro.inc.lifeatwork.modules.health

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.base.BaseActivity
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.FragmentHealthDetailBinding
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.health.CoverageInfo
import com.rentatro.inc.lifeatwork.entities.health.HealthModel
import com.rentatro.inc.lifeatwork.modules.health.nexgen.HealthDataConfiguratorGold
import com.rentatro.inc.lifeatwork.modules.health.nexgen.HealthDataInteractorGold
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.Regex
import org.json.JSONObject

/**
 * Receives interactor results through IHealthDetailViewable, list clicks through
 * OnHealthItemClickListener, and header back and chat taps through IHeaderIconsClick, which
 * setHeader wires to this instance.
 */
class HealthDetailFragment : BaseFragment(), IViewActionable, IHealthDetailViewable,
    HealthDataListAdapter.OnHealthItemClickListener, IHeaderIconsClick {

    /**
     * Set in onViewCreated; the connectivity checks in onResume and onHiddenChanged read it, and
     * as a lateinit it throws if read earlier.
     */
    private lateinit var contextFragment: Context
    lateinit var binding: FragmentHealthDetailBinding
    /**
     * At most one of these two interactors is set, depending on the configuration value; if the
     * value matches neither, fetchHealthData sends no request.
     */
    private var healthDataInteractor: HealthDataInteractor? = null
    private var healthDataInteractorGold: HealthDataInteractorGold? = null
    private var healthDataRouter: HealthDataRouter? = null
    private var healthDataAdapter: HealthDataListAdapter? = null
    /**
     * Becomes true when any coverage entry matches the double_zero resource, and is reset right
     * after the switch visibility is decided so the next load starts from false.
     */
    private var isToggleEnabled = false
    lateinit var sharedPrefs: SharedPrefHelper


    companion object {
        private const val TAG = "HealthDetailFragment"
        /**
         * Held in the companion, so it is shared by every instance; it is set true on view
         * creation and false before leaving for the web view or a PDF.
         */
        private var parentHealthFragmentVisible = true

        fun setParentHealthFragmentVisible(value: Boolean){
            parentHealthFragmentVisible = value
        }
    }


     /**
      * Shows the loader; it is hidden only in healthDataSuccess or healthDataFailed. The body
      * carries an empty asOfDate, isLETransaction false and reviewType from a string resource.
      */
     private fun fetchHealthData(){
        showLoading()
        val jsonObjectrq = JSONObject()
        jsonObjectrq.put("asOfDate", "")

         jsonObjectrq.put("isLETransaction", false)
         jsonObjectrq.put("reviewType",  getString(R.string.r))

        // The LWC path sends nexGenHeaders to the connect/nexgen endpoint, and the LW6 path sends
        // the session cookie string to the portal endpoint. Both URLs are protocol plus the
        // decrypted domain name plus segments joined with "/".
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            val healthDataUrl = WebServiceURL.protocol+sharedPrefs.getDecryptedString("domainname")+ "/" +WebServiceURL.connect+ "/" +WebServiceURL.api+ "/" +WebServiceURL.nexgen+ "/" +WebServiceURL.mobile+ "/" +WebServiceURL.rble+ "/" +WebServiceURL.mobileController+ "/" +WebServiceURL.mCoverageSnapshot
            healthDataInteractorGold?.getHealthDataService(nexGenHeaders, healthDataUrl, jsonObjectrq)
        }else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            val healthDataUrl = WebServiceURL.protocol+sharedPrefs.getDecryptedString("domainname")+ "/" +WebServiceURL.portal60+ "/" +WebServiceURL.rks+ "/" +WebServiceURL.coverage+ "/" +WebServiceURL.getHealthData
            healthDataInteractor?.getHealthDataService( SessionUtils().getCookieString(sharedPrefs), healthDataUrl, jsonObjectrq)
        }
    }


    /**
     * Null or empty input is returned as is. Otherwise the value is scaled to two decimals with
     * ROUND_UP, which rounds away from zero: "12.341" gives "12.35", "-3.001" gives "-3.01" and
     * "5" gives "5.00". Non-numeric text makes BigDecimal throw, and the input is returned
     * unchanged.
     */
    private fun getRoundOffValue(value:String?):String?{
        try {
            if( value!=null && !value.equals("",true) && value.length>0){
                val temp = BigDecimal(value)
                val rounded: BigDecimal = temp.setScale(2, BigDecimal.ROUND_UP)
                return rounded.toString()
            }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        return value

    }

    /**
     * Resets the switch, shows the top container and writes today's date into the as_of_ template,
     * using the date_format pattern in the US locale.
     */
    private fun initView() {
        binding.recyclerViewFooter.switchViewAllBenefits.isChecked = false
        binding.topLayContainer.visibility = View.VISIBLE
        binding.currentDate.typeface = FontUtils.getCustomizeRegularFont(binding.currentDate.context)
        val sadf = SimpleDateFormat(binding.currentDate.context.getString(R.string.date_format), Locale.US)
        binding.currentDate.text = String.format(binding.currentDate.context.getString(R.string.as_of_),sadf.format(
            Date()))
    }

    @SuppressLint("SetTextI18n")
    private fun setUpHealthData(it: HealthModel) {
        binding.healthDataRecyclerView.visibility = View.VISIBLE
        binding.recyclerViewFooter.parentLayout.visibility = View.VISIBLE
        // This unchecks the switch before the new listener is attached, so a listener left from an
        // earlier load may fire here; the adapter assigned at the end of this method replaces
        // whatever it built.
        binding.recyclerViewFooter.switchViewAllBenefits.isChecked = false

        val coverageInfoData: ArrayList<CoverageInfo>? = it.coverageInfo
        var planDetailCoverageList: ArrayList<CoverageInfo> = ArrayList<CoverageInfo>()
        if (coverageInfoData != null) {
            for (info in coverageInfoData) {
                // The comparison ignores case. A matching entry stays only in coverageInfoData,
                // while every other entry is also copied to planDetailCoverageList.
                if (!info.optionNr.equals(getContext()?.getString(R.string.double_zero), true)) {
                    planDetailCoverageList.add(info)
                } else {
                    isToggleEnabled = true
                }
            }
        }
        if (isToggleEnabled) {
            binding.recyclerViewFooter.switchViewAllBenefits.visibility = View.VISIBLE
            isToggleEnabled = false
        } else {
            binding.recyclerViewFooter.switchViewAllBenefits.visibility = View.GONE
            isToggleEnabled = false

        }
        // Both branches hide blackLine, show the footer line and rebuild the adapter with both
        // lists. The flag is false when checked and true when unchecked, which matches the initial
        // load. The !! holds because the switch is made visible only after an entry of
        // coverageInfoData matched.
        binding.recyclerViewFooter.switchViewAllBenefits.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.blackLine.visibility = View.GONE
                binding.recyclerViewFooter.line.visibility = View.VISIBLE
                healthDataAdapter = HealthDataListAdapter(this@HealthDetailFragment,
                    requireContext(),
                    coverageInfoData!!,
                    planDetailCoverageList,
                    false)
            } else {
                binding.blackLine.visibility = View.GONE
                binding.recyclerViewFooter.line.visibility = View.VISIBLE
                healthDataAdapter = HealthDataListAdapter(this@HealthDetailFragment,
                    requireContext(),
                    coverageInfoData!!,
                    planDetailCoverageList,
                    true)
            }
            binding.healthDataRecyclerView.adapter = healthDataAdapter
            healthDataAdapter?.notifyDataSetChanged()
        }
        // Initial adapter, same as the unchecked switch state.
        healthDataAdapter = HealthDataListAdapter(this,
            requireContext(),
            coverageInfoData,
            planDetailCoverageList,
            true)
        binding.healthDataRecyclerView.adapter = healthDataAdapter
        binding.healthDataRecyclerView.layoutManager= LinearLayoutManager(contextFragment)
        val cellFooterView = binding.recyclerViewFooter
        val costGrid = it.costGrid
        // Only the first costGrid row feeds the footer. getOrNull turns an empty or missing grid
        // into null, and getRoundOffValue then passes that null through.
        val payPerPeriodCost:String?=costGrid?.getOrNull(0)?.payPerPeriodCost
        val beforeTax = it.costGrid?.getOrNull(0)?.beforeTax
        val afterTax = it.costGrid?.getOrNull(0)?.afterTax
        // Formats the dollor resource and the rounded amount into the double_percent template.
        cellFooterView.payPerPeriodCost.text = String.format(getString(R.string.double_percent),getString(R.string.dollor), getRoundOffValue(payPerPeriodCost))
        cellFooterView.beforeText.text = String.format(getString(R.string.double_percent),getString(R.string.dollor), getRoundOffValue(beforeTax))

// A negative after-tax amount skips the template: the hyphen in the rounded text is replaced by
// the hyphen_dollor resource and a space is prefixed. For example, "-12.341" rounds to "-12.35"
// before the replacement.
if (afterTax!=null && afterTax.startsWith(getString(R.string.hyphen))){
    cellFooterView.afterText.text=" "+getRoundOffValue(afterTax)?.replace(cellFooterView.afterText.context.getString(R.string.hyphen),cellFooterView.afterText.context.getString(R.string.hyphen_dollor))
}else{
    cellFooterView.afterText.text = String.format(getString(R.string.double_percent),getString(R.string.dollor), getRoundOffValue(afterTax))
}

    }

    /**
     * The error payload is not read; a fixed message is shown and both dialog buttons only close
     * it.
     */
    override fun healthDataFailed(error: LWError.ErrorResponse) {
        hideLoading()
        showAlert(getString(R.string.error), getString(R.string.ErrorIamLogin), "", getString(R.string.ok), object :
            CustomAlertDialog.ICustomAlertDialog {
            override fun onClickCustomLeftButton() {

            }

            override fun onClickCustomRightButton() {
            }

        })
    }

    override fun healthDataSuccess(it: HealthModel?) {
        hideLoading()
        // A null model shows the error text and leaves the list as it was.
        if (it != null) {
            setUpHealthData(it)
        } else {
            binding.errorTxtmsg.visibility = View.VISIBLE
        }
    }

    override fun onClickBack() {
        onBackPressed()
    }

    /**
     * The cast throws if the host activity is not MainActivity.
     */
    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHealthDetailBinding.inflate(layoutInflater, container, false)
        // Passing this makes the header's back and chat taps call onClickBack and onClickChat; the
        // next line swaps the back icon for a blank drawable.
        setHeader(binding.includeHeader.llHeaderMain, resources.getString(R.string.health), this)
        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)
        parentHealthFragmentVisible =true
        return binding.root
    }

    override fun onHealthWebClicked() {
        parentHealthFragmentVisible =false
        showAlert(getString(R.string.pendingInfo),
            getString(R.string.pendingInfoMsg),
            getString(R.string.cancel),
            getString(R.string.title_continue),
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {
                }

                // Flushes pending child transactions first, so the replacement of the healthId
                // container with FragmentHealthWebView runs against the current child state.
                override fun onClickCustomRightButton() {
                    childFragmentManager.executePendingTransactions()

                    replaceChildFragment(childFragmentManager,
                        R.id.healthId,
                        FragmentHealthWebView::class.java,
                        "FragmentHealthWebView",
                        true,
                        null,
                        null,
                        0,
                        false)
                }

            })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On being shown again, this refetches, reloads the tagged child and collapses the footer;
        // offline, it only hides the list.
        if (!hidden) {
            if (ConnectivityUtils.checkInternetConnectivity(contextFragment)) {
                fetchHealthData()
                reloadFragment()
                setDefaultViewState()
            } else {
                binding.healthDataRecyclerView.visibility = View.GONE
            }
        }
    }

    override fun onPdfLinkClicked(url: String?, title: String?) {
        parentHealthFragmentVisible =false
        // The PDF path comes from HealthDataListAdapter.currentItemURL, with spaces replaced by
        // the twenty resource, appended after protocol and domain. openPdf runs only when the
        // context is a BaseActivity.
        val healthUrl = WebServiceURL.protocol+sharedPrefs.getDecryptedString("domainname")+ HealthDataListAdapter.currentItemURL?.replace(Regex(" "),getString(R.string.twenty))
        (context as? BaseActivity)?.openPdf(healthUrl)
    }


    override fun onResume() {
        super.onResume()
        // Refreshes only when online, visible and not hidden. A hidden fragment refreshes through
        // onHiddenChanged instead.
        if (ConnectivityUtils.checkInternetConnectivity(contextFragment) && isVisible && !isHidden) {   fetchHealthData()
            setDefaultViewState()
        } else {
            binding.healthDataRecyclerView.visibility = View.GONE
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These two assignments must come before the configuration check, which reads sharedPrefs.
        contextFragment = requireContext()
        sharedPrefs= SharedPrefHelper(requireContext())
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            healthDataInteractorGold = HealthDataConfiguratorGold(requireActivity(), this, this).interactor
        }else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            val configurator = HealthDataConfigurator(
                requireActivity(), this, this
            )
            healthDataInteractor = configurator.interactor
            healthDataRouter = configurator.router
        }
        initView()
    }

    fun reloadFragment(){
        // Looks up a child fragment tagged with this class's TAG. Detaching and attaching it
        // rebuilds its view; if there is no such child, nothing happens.
        val fragment = childFragmentManager.findFragmentByTag(TAG)
        if (fragment != null) childFragmentManager.beginTransaction().run {
            detach(fragment)
            attach(fragment)
            commit()
        }
    }

    fun setDefaultViewState(){
        // Collapses the footer's hidden details and resets the arrow icon to its collapsed image.
        binding.recyclerViewFooter.hiddenView.visibility=View.GONE
        binding.recyclerViewFooter.showFullDetails.setImageResource(R.drawable.downarrows)

    }
}
