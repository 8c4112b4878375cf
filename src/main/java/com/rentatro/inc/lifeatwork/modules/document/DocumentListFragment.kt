/*
 * Shows the document centre list and routes taps to upload or detail screens. onViewCreated picks
 * the LWC or LW6 backend wiring from the app configuration, and onResume starts a fetch when the
 * device is online and no child screen is open. fetchDocumentList re-reads the same configuration
 * to choose a URL and a request. The interactor answers through the success or error callbacks,
 * which copy rows into dataItems, the list the adapter shares, and switch between the list and the
 * error text. Both the upload and the detail screens are child fragments placed in docSec_page.
 */
package com.rentatro.inc.lifeatwork.modules.document

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.IRoutable
import com.rentatro.inc.lifeatwork.common.IViewActionable
import com.rentatro.inc.lifeatwork.common.WebServiceURL
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.ConnectivityUtils
import com.rentatro.inc.lifeatwork.common.utils.SessionUtils
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.FragmentDocumentListBinding
import com.rentatro.inc.lifeatwork.entities.common.LWError
import com.rentatro.inc.lifeatwork.entities.document.DocumentModel
import com.rentatro.inc.lifeatwork.entities.document.nexgen.DocumentModelGold
import com.rentatro.inc.lifeatwork.modules.document.documentupload.DocumentUploadFragment
import com.rentatro.inc.lifeatwork.modules.document.nexgen.DocumentListConfiguratorGold
import com.rentatro.inc.lifeatwork.modules.document.nexgen.IDocumentListIntractableGold
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class DocumentListFragment : BaseFragment(), View.OnClickListener, IViewActionable,
    IDocumentListViewable, DocumentListAdapter.IDocumentListener, IHeaderIconsClick {
    /**
     * 1). Variable Declarations
     * */
    private var router: IRoutable? = null
    /**
     * Set only when the configuration is LW6; the LW6 branch of fetchDocumentList is the only
     * user.
     */
    private lateinit var intractable: IDocumentListIntractable
    /**
     * The adapter holds this same list, so callbacks change it in place with clear and addAll
     * rather than replacing it.
     */
    private var dataItems = arrayListOf<DocumentModel>()
    private var adapter: DocumentListAdapter? = null
    private lateinit var binding: FragmentDocumentListBinding
    private lateinit var sharedPrefs: SharedPrefHelper
    private lateinit var intractableGold: IDocumentListIntractableGold
    /**
     * Set only by documentListSuccessGold; onClick checks isInitialized before reading it.
     */
    private lateinit var docModelGold: DocumentModelGold
    /**
     * 2). Methods For Getting Data....
     * */


    private fun fetchDocumentList() {
        showLoading()
        // Configuration values other than LWC and LW6 send no request.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            // Built as protocol + domain + "/" + connect + "/" + api + "/" + documentCenter + "/"
            // + documentListing, with the domain read decrypted from preferences.
            val url =
                WebServiceURL.protocol + sharedPrefs.getDecryptedString("domainname") + "/" + WebServiceURL.connect + "/" + WebServiceURL.api + "/" + WebServiceURL.documentCenter + "/" + WebServiceURL.documentListing
            // The result comes back through documentListSuccessGold or one of the error callbacks.
            intractableGold.getDocumentListServiceGold(nexGenHeaders, url)
        } else
            if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
                //Init the service for this request
                val url = WebServiceURL.protocol + sharedPrefs.getDecryptedString("domainname") + "/" + WebServiceURL.msrvcs + "/" + sharedPrefs.getString(
                    "clintname"
                ) + WebServiceURL.getDocumentList
                // Sends the session cookie string; the result arrives through documentListSuccess.
                intractable.getDocumentListService(
                    SessionUtils().getCookieString(sharedPrefs),
                    url
                )
            }

    }


    private fun initializeView() {
        binding.recyclerViewDoc.layoutManager = LinearLayoutManager(requireContext())
        // Wraps dataItems by reference, so later changes only need notifyDataSetChanged.
        adapter = DocumentListAdapter(dataItems, this)

        //for setting fab background color
        binding.fabUploadDoc.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.fabUploadDoc.context, R.color.button_blue))

        binding.recyclerViewDoc.adapter = adapter
    }
    private fun setBrandingColor() {
        BrandingViews(context).apply {
            handleFabColor(binding.fabUploadDoc,  "buttonsColor")
        }
    }

    /**
     * Despite the name, this shows the error text and hides the list.
     */
    private fun setVisibilityGone() {
        binding.txtErrorMsg.visibility = View.VISIBLE
        binding.recyclerViewDoc.visibility = View.GONE
    }

    /**
     * Shows the list and hides the error text.
     */
    private fun setVisibilityOn() {
        binding.recyclerViewDoc.visibility = View.VISIBLE
        binding.txtErrorMsg.visibility = View.GONE
    }

    fun callFetchDocumentList() {
        fetchDocumentList()
    }

    /**
     * 3). Response Handler Like Success ,Error And Exception Handlings
     * */
    override fun didReceiveDomainReachableError(errorCode: Int) {
        hideLoading()
        setVisibilityGone()
        // The empty string is ignored, because documentListFailedError always shows the generic
        // message.
        documentListFailedError("")
    }

    override fun didReceiveSessionTimeOutError(sessionTimeoutMessage: String?) {
        hideLoading()
        setVisibilityGone()
        // Both button callbacks are empty, so the dialog triggers no further action here.
        showAlert(
            getString(R.string.error),
            sessionTimeoutMessage.toString(),
            "",
            getString(R.string.ok),
            object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomRightButton() {
                }

                override fun onClickCustomLeftButton() {
                }
            })
    }

    override fun documentListFailed(error: LWError.ErrorResponse) {
        setVisibilityGone()

        hideLoading()
        // The message is the error object's toString text.
        showAlert(getString(R.string.error), error.toString(), "", getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
            override fun onClickCustomRightButton() {
            }

            override fun onClickCustomLeftButton() {
            }
        })
    }

    fun documentListFailedError(error: String) {
        setVisibilityGone()

        hideLoading()
        // The error parameter is not used here.
        showAlert(getString(R.string.error), getString(R.string.error_something_went_wrong),
            "",getString(R.string.ok), object : CustomAlertDialog.ICustomAlertDialog {
                override fun onClickCustomRightButton() {
                }

                override fun onClickCustomLeftButton() {
                }
            })
    }

    override fun documentListSuccess(model: List<DocumentModel>) {
        hideLoading()
        // dataItems is not cleared on this path, so the previous rows stay in the adapter while
        // the list is hidden.
        if (model.isEmpty()) {
            setVisibilityGone()
        } else {
            try {
                dataItems.clear()
                dataItems.addAll(model)
                if (dataItems.size > 0) {
                    // Only the first item is checked; a non-null xsbErrorMsg hides the whole list
                    // even though the rows were already copied.
                    if (dataItems.get(0).xsbErrorMsg == null) {
                        setVisibilityOn()
                        adapter?.notifyDataSetChanged()
                    } else {
                        setVisibilityGone()
                    }

                } else {
                    setVisibilityGone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun documentListSuccessGold(model: DocumentModelGold) {
        // Stored before the empty check, so the upload screen receives the model even when doclist
        // is empty.
        docModelGold=model
        hideLoading()

        if (model.doclist.isEmpty()) {
            setVisibilityGone()
        } else {
            try {
                dataItems.clear()
                dataItems.addAll(model.doclist)
                if (dataItems.size > 0) {
                        setVisibilityOn()
                        adapter?.notifyDataSetChanged()

                } else {
                    setVisibilityGone()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * 4). Local UI Click Listener Handling
     * */

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fabUploadDoc -> {
                val dataObject = Bundle().apply {
                    // The key is added only after a gold response; on LW6 the upload screen gets
                    // an empty bundle.
                    if (::docModelGold.isInitialized) putParcelable(getString(R.string.docListData), docModelGold)
                }
                // While this child exists, onResume skips fetching because childFragmentManager is
                // not empty.
                replaceChildFragment(
                    childFragmentManager,
                    R.id.docSec_page,
                    DocumentUploadFragment::class.java,
                    "DocumentUploadFragment",
                    true,
                    dataObject,
                    null,
                    0,
                    false
                )
            }
        }
    }


    /**
     * 5). Global UI Click Listener Handling For Fragment Classes
     * */

    override fun onClickBack() {
        // Delegates to BaseFragment's back handling.
        onBackPressed()
    }

    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }


    /**
     * 6). All Over Class Useful Callbacks Listeners
     * */

    //document_list_interface Callback
    override fun onClickDocumentDetails(
        isUpdateFlag: Boolean,
        documentListModel: DocumentModel,
        position: Int
    ) {
        // A false flag opens nothing.
        if (isUpdateFlag) {

            // Fields are copied as strings under these keys instead of passing the model.
            val dataObject = Bundle().apply {
                putString("topic", documentListModel.topic);
                putString("category", documentListModel.category);
                putString("createdate", documentListModel.createdDate);
                putString("uploadstatus", documentListModel.status);
                putString("note", documentListModel.notes);
                putString("viewUrl", documentListModel.viewUrl);
            }
            replaceChildFragment(
                childFragmentManager,
                R.id.docSec_page,
                DocumentDetailFragment::class.java,
                "DocumentDetailFragment",
                true,
                dataObject,
                null,
                0,
                false
            )
        }
    }


    /**
     * 7). Required Overrides
     * */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and without the container.
        binding = FragmentDocumentListBinding.inflate(layoutInflater)
        setHeader(binding.includeHeader.llHeaderMain, resources.getString(R.string.tabDocCenter), this)
        // Replaces the back icon with a blank drawable.
        binding.includeHeader.imgBack.setImageResource(R.drawable.blank)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before onResume calls fetchDocumentList, which reads sharedPrefs; the fragment
        // lifecycle calls onViewCreated first.
        sharedPrefs = SharedPrefHelper(requireContext())

        // Only one of intractableGold and intractable is initialised; fetchDocumentList repeats
        // this check to pick the matching one.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LWC") {
            val gold =
                DocumentListConfiguratorGold(requireActivity(), this, this)
            intractableGold = gold.interactor
            router = gold.router
        }
        else
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefs) == "LW6") {
            val configurator = DocumentListConfigurator(requireActivity(), this, this)
            intractable = configurator.interactor
            router = configurator.router
        }




        // The adapter has to exist before any response callback calls notifyDataSetChanged.
        initializeView()

        if (showBrandingColor) setBrandingColor()

        binding.fabUploadDoc.setOnClickListener(this)

    }

    override fun onResume() {
        super.onResume()
        // When offline, no fetch is made and no message is shown here.
        if (ConnectivityUtils.checkInternetConnectivity(
                requireContext()
            )
        ) {
            // Skips the reload while an upload or detail child screen is showing.
            if (isAdded && isVisible && childFragmentManager.fragments.size == 0) {
                callFetchDocumentList()
            }
        }
    }

}
