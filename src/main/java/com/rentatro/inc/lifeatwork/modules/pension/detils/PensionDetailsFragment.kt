/*
 * Shows the pension centre screen: a swipeable pager of pension cards and, under it, a list of
 * detail options for whichever card is in view. onCreateView picks one of two interactors from the
 * connect-app configuration ("LWC" or "LW6") and starts the matching request. The response comes
 * back through onReceivePensionDetailsResponse, which stores the model, builds the cards from the
 * card list passed in the fragment arguments and shows the options for card 0. After that,
 * onPageScrolled rebuilds the option list each time the pager settles on a new card. Tapping an
 * option or the estimate opens PensionFragment as a child with that entry's URL and title.
 */
package com.rentatro.inc.lifeatwork.modules.pension.detils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.AlertUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.progress.ProgressBarUtils
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.PensionDetailsFragmentBinding
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.home.PensionCardDetailModel
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionActiveModel
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionDetailsModel
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionRetiredModel
import com.rentatro.inc.lifeatwork.entities.login.StatusModel
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.pension.PensionFragment
import com.rentatro.inc.lifeatwork.modules.pension.adapter.IActivePensionAdapter
import com.rentatro.inc.lifeatwork.modules.pension.adapter.IRetiredPensionAdapter
import com.rentatro.inc.lifeatwork.modules.pension.adapter.PensionActiveRecyclerViewAdapter
import com.rentatro.inc.lifeatwork.modules.pension.adapter.PensionCardAdapter
import com.rentatro.inc.lifeatwork.modules.pension.adapter.PensionRetiredRecyclerViewAdapter
import com.rentatro.inc.lifeatwork.modules.pension.detils.nexgen.PensionDetailsNexGenConfigurator
import com.rentatro.inc.lifeatwork.modules.pension.detils.nexgen.PensionDetailsNexGenInteractor
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import org.json.JSONObject

class PensionDetailsFragment : BaseFragment(),
    IViewActionable, IPensionDetailsViewable, IHeaderIconsClick, ViewPager.OnPageChangeListener,
    PensionCardAdapter.IPensionCardAdapter, IActivePensionAdapter, IRetiredPensionAdapter {
    private lateinit var binding: PensionDetailsFragmentBinding
    private lateinit var progressBarUtils: ProgressBarUtils
    private lateinit var pensionDetailsInteractor: PensionDetailsInteractor
    private lateinit var pensionDetailsNexGenInteractor: PensionDetailsNexGenInteractor
    /**
     * Holds the active and retired option lists; it is only assigned in
     * onReceivePensionDetailsResponse, so it must not be read before fingerTipsDataReceived is
     * true.
     */
    private lateinit var pensionDetailsModel: PensionDetailsModel
    /**
     * Starts empty so showFingerTipsOptions can take its empty branch before any cards are built.
     */
    private var pensionCardDetailModelList: List<PensionCardDetailModel> = emptyList()
    private lateinit var pensionCardAdapter: PensionCardAdapter
    private lateinit var pensionActiveRecyclerViewAdapter: PensionActiveRecyclerViewAdapter
    private lateinit var pensionRetiredRecyclerViewAdapter: PensionRetiredRecyclerViewAdapter
    /**
     * -1 means no settled page has been handled yet, so the first settle at any position, 0
     * included, rebuilds the option list.
     */
    private var lastVisiblePage = -1
    /**
     * Stays false until the details response arrives; onPageScrolled checks it so it never reads
     * pensionDetailsModel before that.
     */
    private var fingerTipsDataReceived = false
    /**
     * Empty until the response supplies it; it is passed to PensionCardAdapter and used by
     * pensionEstimateClicked.
     */
    private var pensionEstimateUrl = ""

    private val sharedPrefs: SharedPrefHelper by lazy {
        SharedPrefHelper(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PensionDetailsFragmentBinding.inflate(layoutInflater)
        val view = binding.root
        // Only one interactor is created, matching the configuration. If the configuration is
        // neither "LWC" nor "LW6", neither is set and getPensionDetailsInformation makes no
        // request.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            pensionDetailsNexGenInteractor = PensionDetailsNexGenConfigurator(
                requireActivity(),
                this,
                this
            ).interactor
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            pensionDetailsInteractor =
                PensionDetailsConfigurator(this, this, this).interactor
        }
        progressBarUtils = ProgressBarUtils(requireContext())
        setHeader(binding.includeHeader.llTopHeader, getString(R.string.pension_center), this)
        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)
        // Must run after the interactor and progressBarUtils are set, because it uses both
        // straight away.
        getPensionDetailsInformation()
        return view
    }

    private fun getPensionDetailsInformation() {
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            progressBarUtils.show()
            // Builds the URL as protocol + stored domain + "/" + the WebServiceURL segments joined
            // by "/". The request sends an empty JSON body with nexGenHeaders.
            val pensionDetailsUrl =

                (WebServiceURL.protocol +
                        sharedPrefs.getDecryptedString("domainname") + "/"  +
                        WebServiceURL.connect + "/" +
                        WebServiceURL.api + "/" +
                        WebServiceURL.nexgen + "/" +
                        WebServiceURL.mobile + "/" +
                        WebServiceURL.rble + "/" +
                        WebServiceURL.mobileController + "/" +
                        WebServiceURL.pension_details_nex_gen)
            pensionDetailsNexGenInteractor.getPensionDetailsNexGenData(
                nexGenHeaders,
                pensionDetailsUrl,
                JSONObject())
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            progressBarUtils.show()
            // In this path the endpoint is appended straight after the domain, with no "/" added
            // here, and the session cookie string is sent in place of headers.
            val pensionDetailsUrl =
                WebServiceURL.protocol +
                        sharedPrefs.getDecryptedString("domainname") +
                        WebServiceURL.pension_details
            pensionDetailsInteractor.getPensionDetailsData(
                SessionUtils().getCookieString(sharedPrefs),
                pensionDetailsUrl, JSONObject())
        }
    }

    override fun onReceivePensionDetailsResponse(
        pensionSummaryModel: PensionDetailsModel,
        pensionEstimateUrl: String
    ) {
        this.pensionEstimateUrl = pensionEstimateUrl
        progressBarUtils.dismiss()
        // Set before getPensionData and showFingerTipsOptions so that page callbacks fired while
        // the cards are built can rebuild the option list.
        fingerTipsDataReceived = true
        pensionDetailsModel = pensionSummaryModel
        // Moves the pager back to the first card, to match the showFingerTipsOptions(0) call
        // below.
        binding.viewpagerPensionSummary.currentItem = 0
        getPensionData()
        showFingerTipsOptions(0)
    }

    private fun getPensionData() {
        // Reads the card list passed in the arguments under the key "PensionDetailsFragment", not
        // from the network response. The `!!` throws if the key is absent.
        val pensionDetailsModel =
            arguments?.getParcelableArrayList<PensionCardDetailModel>("PensionDetailsFragment")!!
        // For "LWC" the list is used as is; for "LW6" it goes to the interactor's
        // filterDataForDetailPage.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            if (pensionDetailsModel.isNotEmpty()) {
                handleTabLayoutVisibility(true)
                handleCardDetailsData(pensionDetailsModel)
            } else {
                handleCardDetailsEmpty()
            }
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            pensionDetailsInteractor.filterDataForDetailPage(pensionDetailsModel)
        }
    }

    /**
     * Stores the list before mangeAdapter, which reads it for the adapter and the offscreen limit.
     */
    override fun handleCardDetailsData(filterPensionCardDetailModelList: List<PensionCardDetailModel>) {
        this.pensionCardDetailModelList = filterPensionCardDetailModelList
        if (filterPensionCardDetailModelList.isNotEmpty()) {
            mangeAdapter()
        } else {
            handleCardDetailsEmpty()
        }
    }

    /**
     * Hides the whole top section, cards and tabs together.
     */
    override fun handleCardDetailsEmpty() {
        binding.topLinearLayout.visibility = View.GONE
    }

    override fun handleTabLayoutVisibility(isShowTabLayout: Boolean) {
        if (isShowTabLayout) {
            binding.tabLayout.visibility = View.VISIBLE
        } else {
            binding.tabLayout.visibility = View.GONE
        }
    }

    /**
     * Builds a new adapter for the current list each time it is called and shows the card section,
     * hiding the "no pension" text.
     */
    private fun mangeAdapter() {
        pensionCardAdapter = PensionCardAdapter(
            requireContext(),
            pensionCardDetailModelList,
            this,
            binding.viewpagerPensionSummary,
            pensionEstimateUrl
        )
        binding.topLinearLayout.visibility = View.VISIBLE
        binding.texNoPension.visibility = View.GONE
        binding.viewpagerPensionSummary.apply {
            adapter = pensionCardAdapter
            // The page listener is added on every call to this method.
            addOnPageChangeListener(this@PensionDetailsFragment)
            setSwipeEnabled(true)
            clipToPadding = false
            // With clipToPadding off, the 50 px left and 80 px right padding leave space for the
            // neighbouring cards to show beside the current one.
            setPadding(50, 10, 80, 0)
            val params = binding.tabLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, 100)
            binding.tabLayout.layoutParams = params
            // Ties the tab dots to the pager; the `true` argument makes the tabs refresh when the
            // adapter's data changes.
            binding.tabLayout.setupWithViewPager(this, true)
            // Keeps every card page alive. For 4 cards the limit is 4, so no card is destroyed
            // while swiping.
            offscreenPageLimit = pensionCardDetailModelList.size
            pensionCardAdapter.notifyDataSetChanged()
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // A zero offset means the pager has come to rest on a page. For example, swiping from card
        // 0 to card 1 reports offsets such as 0.4 and 0.8 with position 0, then offset 0 with
        // position 1. Only that last call rebuilds the list, and only once, because
        // lastVisiblePage becomes 1.
        if (positionOffset == 0f && lastVisiblePage != position && fingerTipsDataReceived) {
            lastVisiblePage = position
            showFingerTipsOptions(position)
        }
    }

    override fun onReceiveErrorCode(statusModel: StatusModel) {
        progressBarUtils.dismiss()
        // The alert uses the server's status message, which must not be null because of `!!`. Both
        // button callbacks are empty, so the alert only informs.
        AlertUtils.showAlert(
            context,
            getString(R.string.error),
            statusModel.message!!,
            getString(R.string.ok),
            "",
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {
                }

                override fun onClickCustomRightButton() {
                }
            }
        )
    }

    override fun onErrorResponse(error: LWError.ErrorResponse) {
        progressBarUtils.dismiss()
        AlertUtils.showAlert(
            context,
            getString(R.string.error),
            error.toString(),
            getString(R.string.ok),
            "",
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {
                }

                override fun onClickCustomRightButton() {
                }
            }
        )
    }

    override fun hideProgress() {
        progressBarUtils.dismiss()
    }

    /**
     * Picks which list to show from the card at that position; the position must be a valid index
     * into pensionCardDetailModelList. With no cards, the active options are shown by default.
     */
    private fun showFingerTipsOptions(position: Int) {
        if (pensionCardDetailModelList.isNotEmpty()) {
            // Card number 100 marks the retired pension card
            when (pensionCardDetailModelList[position].cardNo) {
                100 -> {
                    showInactiveFingerTipsOptions()
                }

                else -> {
                    showActiveFingerTipsOptions()
                }
            }
            // Moves the pager to match the chosen card. This matters when the method is called
            // directly, as after the response with 0.
            binding.viewpagerPensionSummary.currentItem = position
        } else {
            showActiveFingerTipsOptions()
        }
    }

    private fun showActiveFingerTipsOptions() {
        // Shows the section only when there is at least one active option; otherwise the whole
        // options area is hidden.
        if (pensionDetailsModel.response != null && pensionDetailsModel.response?.active!!.size > 0) {
            binding.llFingerTips.visibility = View.VISIBLE
            // Clears the old rows before a new adapter and layout manager are set, so the list
            // fully rebuilds each time the card changes.
            binding.rvFingerTipsOptions.removeAllViews()
            binding.rvFingerTipsOptions.layoutManager = LinearLayoutManager(requireContext())
            pensionActiveRecyclerViewAdapter =
                PensionActiveRecyclerViewAdapter(
                    pensionDetailsModel.response?.active ?: arrayListOf(),
                    this
                )
            binding.rvFingerTipsOptions.adapter = pensionActiveRecyclerViewAdapter
        } else {
            binding.llFingerTips.visibility = View.GONE
        }
    }

    private fun showInactiveFingerTipsOptions() {
        // Same as the active case, but it uses the retired list from the response.
        if (pensionDetailsModel.response != null && pensionDetailsModel.response?.retired!!.size > 0) {
            binding.llFingerTips.visibility = View.VISIBLE
            binding.rvFingerTipsOptions.removeAllViews()
            binding.rvFingerTipsOptions.layoutManager = LinearLayoutManager(requireContext())
            pensionRetiredRecyclerViewAdapter =
                PensionRetiredRecyclerViewAdapter(
                    pensionDetailsModel.response?.retired ?: arrayListOf(),
                    this
                )
            binding.rvFingerTipsOptions.adapter = pensionRetiredRecyclerViewAdapter
        } else {
            binding.llFingerTips.visibility = View.GONE
        }

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageSelected(position: Int) {}

    /**
     * Opens PensionFragment in the parentPensionDetailFragment container, passing the option's
     * value as "webUrl" and the given title. The active handler and pensionEstimateClicked use the
     * same arguments.
     */
    override fun onclickRetireOptions(pensionRetiredModel: PensionRetiredModel, title: String) {
        val bundle = Bundle()
        bundle.putString("webUrl", pensionRetiredModel.value)
        bundle.putString("title", title)
        replaceChildFragment(
            childFragmentManager,
            R.id.parentPensionDetailFragment,
            PensionFragment::class.java,
            "PensionFragment",
            true,
            bundle,
            null,
            0,
            false
        )
    }

    override fun onclickActiveOptions(pensionActiveModel: PensionActiveModel, title: String) {
        val bundle = Bundle()
        bundle.putString("webUrl", pensionActiveModel.value)
        bundle.putString("title", title)
        replaceChildFragment(
            childFragmentManager,
            R.id.parentPensionDetailFragment,
            PensionFragment::class.java,
            "PensionFragment",
            true,
            bundle,
            null,
            0,
            false
        )
    }

    override fun pensionEstimateClicked() {
        val bundle = Bundle()
        // Uses the URL stored from the details response. Before that response arrives it is still
        // empty.
        bundle.putString("webUrl", pensionEstimateUrl)
        bundle.putString("title", getString(R.string.pension_estimate))
        replaceChildFragment(
            childFragmentManager,
            R.id.parentPensionDetailFragment,
            PensionFragment::class.java,
            "PensionFragment",
            true,
            bundle,
            null,
            0,
            false
        )
    }

    override fun onClickBack() {
        onBackPressed()
    }

    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    /**
     * The card callbacks from PensionCardAdapter, showCardOne through showCardFive, do nothing in
     * this fragment.
     */
    override fun showCardOne(pensionCardDetailModel: PensionCardDetailModel, view: View) {

    }

    override fun showCardTwo(pensionCardDetailModel: PensionCardDetailModel, view: View) {

    }

    override fun showCardThree(pensionCardDetailModel: PensionCardDetailModel, view: View) {

    }

    override fun showCardFour(pensionCardDetailModel: PensionCardDetailModel, view: View) {

    }

    override fun showCardFive(pensionCardDetailModel: PensionCardDetailModel, view: View) {

    }

    companion object {
        private const val TAG = "PensionDetailsFragment"
    }
}
