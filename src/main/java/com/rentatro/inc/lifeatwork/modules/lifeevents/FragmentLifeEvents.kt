/*
 * Shows a list of life events fetched from one of two backends, chosen by the connect
 * configuration value "LWC" or "LW6" read from shared preferences. onCreateView creates the
 * binding, the preferences helper and only the interactor that matches the configuration, so it
 * must run before any fetch. Each onResume calls callLifeEventApi, which builds the backend URL
 * and credentials and shows a progress indicator. The interactor answers through the success or
 * failure callbacks, which dismiss the progress indicator and then either fill the recycler
 * adapter, show the empty state or raise an alert. openFragment opens the chosen event in a child
 * web view fragment.
 */
package com.rentatro.inc.lifeatwork.modules.lifeevents

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.utils.progress.ProgressBarUtils
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.LifeEventsFragmentBinding
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.lifeevents.LifeEvent
import com.rentatro.inc.lifeatwork.entities.lifeevents.LifeEventResponse
import com.rentatro.inc.lifeatwork.entities.lifeevents.nexgen.LifeEventResponseGold
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.lifeevents.nexgen.LifeEventsConfiguratorGold
import com.rentatro.inc.lifeatwork.modules.lifeevents.nexgen.LifeEventsInteractorGold
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

/**
 * Acts as the view for both life event interactors and as the handler for the header's back and
 * chat icons.
 */
class FragmentLifeEvents : BaseFragment(), IHeaderIconsClick, IViewActionable, ILifeEventsViewable {

    private lateinit var binding: LifeEventsFragmentBinding
    /**
     * Holds the rows shown by the adapter; the Gold path refills this same list, while the LW6
     * path replaces it with the response's own list.
     */
    private var dataItems: ArrayList<LifeEvent> = java.util.ArrayList<LifeEvent>()
    private var lifeEventsAdapter: LifeEventsAdapter? = null
    /**
     * At most one of the two interactors is created in onCreateView; the other stays null, so
     * fetches for it do nothing.
     */
    private var lifeEventsInteractor: LifeEventsInteractor? = null
    private var lifeEventsInteractorGold: LifeEventsInteractorGold? = null
    private var progressBarUtils: ProgressBarUtils? = null
    private lateinit var sharedPrefs: SharedPrefHelper

    @SuppressLint("NotifyDataSetChanged")
    private fun setUpLifeEventsData(response: LifeEventResponse) {
        // Clearing and notifying first keeps the old adapter from pointing at rows that are about
        // to be replaced.
        dataItems.clear()
        lifeEventsAdapter?.notifyDataSetChanged()
        // A null response falls through to the empty state below, the same as a null or empty
        // lifeEvent list.
        response.response.let {
            if (it != null) {
                if (!it.lifeEvent.isNullOrEmpty()) {
                    // Takes the response's list by reference instead of copying it, so the next
                    // call's clear() also empties that response list.
                    dataItems = response.response?.lifeEvent!!
                    binding.lifeEventsList.visibility = View.VISIBLE
                    binding.lifeEventsList.layoutManager = LinearLayoutManager(context)
                    lifeEventsAdapter = LifeEventsAdapter(this, dataItems)
                    binding.lifeEventsList.adapter = lifeEventsAdapter
                    lifeEventsAdapter?.notifyDataSetChanged()
                    return
                }
            }

            // Empty state: the prompt text and the list are hidden and the no-data view is shown.
            binding.selectLifeEventText.visibility = View.GONE
            binding.lifeEventsList.visibility = View.GONE
            binding.noData.visibility = View.VISIBLE
        }

    }


    fun callLifeEventApi() {
        // A resumed fragment that is hidden or detached skips the request, so a hidden tab does
        // not reload in the background.
        if(!isAdded || !isVisible){
            return
        }
        fetchLifeEventsData()
    }

    override fun didReceiveDomainReachableError(errorCode: Int) {
        // Both the left and right handlers are empty, so the alert only closes when tapped.
        progressBarUtils?.dismiss()
        showAlert(
            getString(R.string.error), getString(R.string.ErrorIamLogin),
            "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {}
                override fun onClickCustomRightButton() {}
            })
    }

    override fun didReceiveSessionTimeOutError(sessionMessage: String?) {
        progressBarUtils?.dismiss()
        showAlert(getString(R.string.error), getString(R.string.session_expired_message),
            "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {}
                override fun onClickCustomRightButton() {}
            })
    }

    fun fetchLifeEventsData() {
        val context = context
        // With a null context or no connectivity, no request is made and the list is hidden
        // without showing any alert.
        if (context != null && ConnectivityUtils.checkInternetConnectivity(context)) {
            progressBarUtils?.show()
            // The configuration is read again here rather than cached, so the URL format follows
            // whatever value is stored at fetch time.
            if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {

                val url = WebServiceURL.INSTANCE
                // Builds the URL as the protocol, then the decrypted domain name, then each
                // WebServiceURL.INSTANCE segment joined with "/", ending with lifeEventCurrent;
                // this path authenticates with nexGenHeaders.
                val finalUrl = url.protocol + sharedPrefs.getDecryptedString("domainname") + "/" +
                        url.connect + "/" + url.api + "/" + url.nexgen + "/" + url.mobile + "/" +
                        url.rble + "/" + url.mobileController + "/" + url.lifeEventCurrent
                lifeEventsInteractorGold?.getLifeEventsListService(
                    nexGenHeaders,
                    finalUrl
                )
            } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
                // The LW6 URL is the protocol plus the decrypted domain plus "/" plus
                // LIFE_EVENTS_URL, and the session cookie string is sent with the request.
                var finalUrl = WebServiceURL.protocol +
                        sharedPrefs.getDecryptedString("domainname")
                finalUrl += "/" + WebServiceURL.LIFE_EVENTS_URL
                lifeEventsInteractor?.let {
                    val sessionUtils = SessionUtils()
                    it.getLifeEventsListService(sessionUtils.getCookieString(sharedPrefs), finalUrl)
                }
            }
        }else {
            binding.lifeEventsList.visibility = View.GONE
        }
    }

    /**
     * The error details are not shown; the user sees the same generic login error text used for
     * domain reachability errors.
     */
    override fun lifeEventsDataFetchFailed(error: LWError.ErrorResponse) {
        progressBarUtils?.dismiss()
        showAlert(
            getString(R.string.error), getString(R.string.ErrorIamLogin),
            "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomLeftButton() {}
                override fun onClickCustomRightButton() {}
            })
    }

    override fun lifeEventsDataFetchSuccess(lifeEventResponse: LifeEventResponse) {
        progressBarUtils?.dismiss()
        setUpLifeEventsData(lifeEventResponse)
    }

    override fun lifeEventsDataSuccessGold(model: LifeEventResponseGold) {
        progressBarUtils?.dismiss()
        dataItems.clear()
        lifeEventsAdapter?.notifyDataSetChanged()

        // A response with no lifeEvent field, or an empty one, shows the empty state.
        if (!model.response.lifeEvent.isNullOrEmpty()) {
            // Copies into the existing list, so the adapter built below and any earlier adapter
            // share one list object.
            dataItems.addAll(model.response.lifeEvent!!)
            binding.lifeEventsList.visibility = View.VISIBLE
            // A fresh layout manager and adapter are attached on every successful load.
            binding.lifeEventsList.layoutManager = LinearLayoutManager(context)
            lifeEventsAdapter = LifeEventsAdapter(this, dataItems)
            binding.lifeEventsList.adapter = lifeEventsAdapter
            lifeEventsAdapter?.notifyDataSetChanged()
        } else {
            binding.selectLifeEventText.visibility = View.GONE
            binding.lifeEventsList.visibility = View.GONE
            binding.noData.visibility = View.VISIBLE
        }
    }

    override fun onClickBack() {
        onBackPressed()
    }

    /**
     * Requires the host activity to be MainActivity; any other host makes this cast throw.
     */
    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding and sharedPrefs are lateinit, and fetchLifeEventsData and openFragment use them,
        // so neither may run before this point.
        binding = LifeEventsFragmentBinding.inflate(layoutInflater)
        sharedPrefs = SharedPrefHelper(binding.root.context)
        setHeader(
            binding.includeHeader.llHeaderMain,
            resources.getString(R.string.tab_lifevents), this
        )
        binding.includeHeader.back.setOnClickListener {
            onClickBack()
        }
        binding.selectLifeEventText.typeface = FontUtils.getCustomizeBoldFont(requireContext())

        // Stays null when there is no context, which is why every progress call uses ?.
        progressBarUtils = context?.let { ProgressBarUtils(it) }

        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            lifeEventsInteractorGold =
                LifeEventsConfiguratorGold(this, this, this).interactor
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            lifeEventsInteractor =
                LifeEventsConfigurator(this, this, this).interactor
        }


        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // When this fragment is shown again, the unhide is passed on to the first child only
            // if that child is a visible LifeEventsWebview.
            if(childFragmentManager.fragments.isNotEmpty()) {
                val childFragment = childFragmentManager.fragments[0]
                if (childFragment is LifeEventsWebview && childFragment.isVisible) {
                    childFragment.onHiddenChanged(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        callLifeEventApi()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun openFragment(lifeEvent: LifeEvent) {
        // The child reads the "identifier" key, which holds directLink under LWC and identifier
        // under LW6; under any other configuration the bundle stays empty.
        val bundle = Bundle()
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            bundle.putString("identifier", lifeEvent.directLink)
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            bundle.putString("identifier", lifeEvent.identifier)
        }

        // Places the web view in lifeevent_frame_container with the tag "LifeEventsWebview", which
        // lets onHiddenChanged find it again as a child fragment.
        addChildFragment(
            childFragmentManager, R.id.lifeevent_frame_container,
            LifeEventsWebview::class.java, "LifeEventsWebview", true, bundle, null, 0, false
        )
    }

    companion object

}
