/*
 * Lets the user pick a category and write a note for a benefit card, then save it into the card
 * list kept in shared preferences, either appended as a new card or replacing the stored card with
 * the same id. The fragment is hosted by CardListFragment: when its view is created it takes that
 * parent's card model, moves in any pending image paths, installs the note and spinner listeners,
 * and pre-fills the fields when the model is in edit mode. onCreateView must run first, because it
 * fills the lateinit preferences helper, card type labels and saved list that every later step
 * reads. Saving validates the fields, changes the in-memory list, writes the whole list back and
 * asks MainActivity to close the card scan flow. Replace card asks for confirmation, then hands
 * off to the parent's scan screen.
 */
package com.rentatro.inc.lifeatwork.modules.idcard.managecard.save

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.utils.EditTextUtils
import com.rentatro.inc.lifeatwork.common.utils.ViewEnableUtils
import com.rentatro.inc.lifeatwork.common.utils.firebase.FirebaseUtils
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.FragmentSaveCardBinding
import com.rentatro.inc.lifeatwork.entities.idcard.BenefitCardEntryModel
import com.rentatro.inc.lifeatwork.modules.idcard.adapter.CardViewPagerAdapter
import com.rentatro.inc.lifeatwork.modules.idcard.cardhistory.CardListFragment
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import com.rentatro.inc.lifeatwork.modules.landing.showChatIcon
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

import common.alert.CustomAlertUtils

class SaveCardFragment : BaseFragment(), View.OnClickListener, IHeaderIconsClick {
    private lateinit var binding: FragmentSaveCardBinding
    private lateinit var pagerAdapter: CardViewPagerAdapter
    /**
     * Card being added or edited; this empty placeholder is replaced in onViewCreated by the model
     * returned from getInitialScanCardData.
     */
    private var benefitCardEntryModel: BenefitCardEntryModel = BenefitCardEntryModel("")
    /**
     * Copied from the model in setDefaultValues; onClick uses it to choose between appending a new
     * card and replacing an existing one.
     */
    private var isEdit: Boolean = false
    private lateinit var sharedPrefs: SharedPrefHelper
    /**
     * Spinner labels read in onCreateView; index 0 is a placeholder that the dropdown hides and
     * isValidFields rejects.
     */
    private lateinit var arrayCardType: Array<String>

    /**
     * Saved cards read once in onCreateView; Save changes this list in place and then writes all
     * of it back.
     */
    private lateinit var benefitCardEntryModelsList: ArrayList<BenefitCardEntryModel>

    companion object {
        private lateinit var saveCardFragment: SaveCardFragment
        // Builds a new fragment on every call and keeps the latest one in the companion field.
        fun getInstance(): Fragment {
            saveCardFragment = SaveCardFragment()
            return saveCardFragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) {
            (activity as MainActivity).showBottomNavigation()
        }

    }

    /**
     * Acts only on request code 1113 with RESULT_OK; a "scan_result" string becomes the single
     * entry of the model's imagePath, replacing any earlier paths.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        if (requestCode == 1113) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent!!.hasExtra("scan_result")) {
                    val resultCode = intent.getStringExtra("scan_result")
                    val bundle = Bundle()
                    val strings = ArrayList<String>()
                    strings.add(resultCode)
                    benefitCardEntryModel!!.imagePath = strings
                    bundle.putParcelable("scan_result", benefitCardEntryModel)
                    Toast.makeText(
                        context,
                        getString(R.string.removed) + "ScanCardFragment",
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (intent.hasExtra("notification_icon_click_result")) {
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSave -> {
                // Nothing is changed or saved unless a real category is chosen and the note has
                // non-blank text.
                if (isValidFields()) {
                    //save current benefit card info to the model
                    benefitCardEntryModel.cardNote = binding.etCardNote.text.toString()
                    benefitCardEntryModel.cardType = binding.spCardType.selectedItem.toString()

                    if (!isEdit) {
                        FirebaseUtils.setFirebaseEventProperties(
                            context,
                            getString(R.string.benefit_card_added_event)
                        )
                        // A new card's id is the current time in milliseconds as a string;
                        // getIndexOfUpdatingCardListFromExistingSharedPrefList later uses this id
                        // to find the card again when it is edited.
                        benefitCardEntryModel.id = System.currentTimeMillis().toString()
                        benefitCardEntryModelsList!!.add(benefitCardEntryModel!!)
                    } else {
                        // An edit replaces the stored entry at its matching index; with no match
                        // (-1) the list keeps its old contents but is still written back below.
                        val oldIndex = getIndexOfUpdatingCardListFromExistingSharedPrefList()
                        if (oldIndex >= 0)
                            benefitCardEntryModelsList.set(oldIndex, benefitCardEntryModel)
                    }
                    // Writing to preferences and closing the flow happen only while attached to an
                    // activity and hosted by a parent fragment; otherwise the list change stays in
                    // memory only.
                    if (activity != null && parentFragment != null) {
                        saveSharedPrefData()
                        (activity as MainActivity).cancelAllCardScanTransaction()
                    }
                }
            }
            // Closes the flow without writing anything to preferences.
            R.id.tvCancel -> {
                (requireActivity() as MainActivity).cancelAllCardScanTransaction()
            }
            // Confirmation dialog with no title: Continue opens the scan screen through the
            // parent, and Cancel only closes the dialog.
            R.id.llReplaceCard -> {
                val builder: CustomAlertDialog.Builder = CustomAlertDialog.Builder()
                    .setCancelable(false)
                    .setContext(context)
                    .setCardProperties(CustomAlertUtils.getCardProperties(requireContext()))
                    .setTitleTextProperties(null)
                    .setMessageTextProperties(
                        CustomAlertUtils.getDialogMessage(
                            requireContext(),
                            getString(R.string.delete_card_msg),
                            true
                        ).build()
                    )
                    .setShowHDivider(true)
                    .sethDividerProperties(
                        CustomAlertUtils.getHDividerProperties(requireContext()).build()
                    )
                    .setShowVDivider(true)
                    .setvDividerProperties(
                        CustomAlertUtils.getVDividerProperties(requireContext()).build()
                    )
                    .setLeftButtonTextProperties(
                        CustomAlertUtils.getLeftButtonTextProperties(
                            requireContext(),
                            getString(R.string.cancel)
                        ).build()
                    )
                    .setRightTextProperties(
                        CustomAlertUtils.getRightButtonTextProperties(
                            requireContext(),
                            getString(R.string.continue_msg)
                        ).build()
                    )
                    .setICustomAlertDialog(object : CustomAlertDialog.ICustomAlertDialog {
                        override fun onClickCustomLeftButton() {

                        }

                        override fun onClickCustomRightButton() {
                            openScanCardFragment()
                        }
                    })
                val alertDialog = builder.build()
                alertDialog.showDialog()
            }
        }
    }

    private fun saveSharedPrefData() {
        // Stores the full list, so every card in the in-memory list is written, not only the one
        // just edited.
        sharedPrefs.setCardEntry(benefitCardEntryModelsList)
    }

    private fun initView() {
        binding.btnSave.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.llReplaceCard.setOnClickListener(this)

        // Built with the placeholder model that exists before onViewCreated loads the real card;
        // loadInitialValues replaces this adapter.
        pagerAdapter = CardViewPagerAdapter(requireContext(), benefitCardEntryModel)
        binding.viewpager.adapter = pagerAdapter
    }

    private fun handleImageTabBar() {
        binding.tabLayout.visibility =
            View.VISIBLE
        // Tabs act only as page indicators for the card images: swiping and tab clicks are both
        // turned off.
        binding.tabLayout.setupWithViewPager(binding.viewpager, true)
        binding.viewpager.setSwipeEnabled(
            false)
        ViewEnableUtils.disableTabClickListener(binding.tabLayout)
    }

    private fun isValidFields(): Boolean {
        // A position of 0 (placeholder) or -1 (nothing selected) both fail and show an error alert
        // whose only button is OK.
        if (binding.spCardType.selectedItemPosition <= 0) {
            val builder: CustomAlertDialog.Builder = CustomAlertDialog.Builder()
                .setCancelable(false)
                .setContext(context)
                .setCardProperties(CustomAlertUtils.getCardProperties(requireContext()))
                .setTitleTextProperties(
                    CustomAlertUtils.getDialogTitle(
                        requireContext(),
                        getString(R.string.error),
                        false
                    ).build()
                )
                .setMessageTextProperties(
                    CustomAlertUtils.getDialogMessage(
                        requireContext(),
                        getString(R.string.select_category_msg),
                        false
                    ).build()
                )
                .setShowHDivider(true)
                .sethDividerProperties(
                    CustomAlertUtils.getHDividerProperties(requireContext()).build()
                )
                .setShowVDivider(true)
                .setvDividerProperties(
                    CustomAlertUtils.getVDividerProperties(requireContext()).build()
                )
                .setRightTextProperties(
                    CustomAlertUtils.getRightButtonTextProperties(
                        requireContext(),
                        getString(R.string.ok)
                    ).build()
                )
                .setICustomAlertDialog(object : CustomAlertDialog.ICustomAlertDialog {
                    override fun onClickCustomLeftButton() {

                    }

                    override fun onClickCustomRightButton() {

                    }
                })
            val alertDialog = builder.build()
            alertDialog.showDialog()
            return false
        } else if (binding.etCardNote.text == null || binding.etCardNote.text.toString().trim { it <= ' ' }
                .isEmpty()
        ) {
            showToast(getString(R.string.enter_notes_msg))
            return false
        }
        return true
    }

    @SuppressLint("SetTextI18n")
    private fun clearAllValues() {
        // Resets the form to an empty new card; removing the spinner adapter means
        // handleEventListener must install it again before any selection is set.
        benefitCardEntryModel = BenefitCardEntryModel("")
        isEdit = false
        binding.etCardNote.setText("")
        binding.tvTextRemaining.text =
            getString(R.string._250) + " " + getString(R.string.remaining_characters)
        binding.spCardType.adapter = null
        pagerAdapter.notifyDataSetChanged()
    }

    private fun loadInitialValues() {
        // A failure while filling defaults or setting up tabs is logged, and the pager is still
        // shown and rebuilt below.
        try {
            setDefaultValues()
            handleImageTabBar()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        binding.viewpager.visibility = View.VISIBLE
        pagerAdapter.notifyDataSetChanged()

        if (binding.viewpager.adapter != null) {
            binding.viewpager.adapter!!.notifyDataSetChanged()
        }
        binding.viewpager.adapter = pagerAdapter
        // A fresh adapter is built because the one from initView holds the placeholder model, not
        // the card loaded in onViewCreated.
        pagerAdapter = CardViewPagerAdapter(requireContext(), benefitCardEntryModel)
        binding.viewpager.adapter = pagerAdapter
        // Runs again so the tabs attach to the new adapter and show one indicator per image page.
        handleImageTabBar()
    }

    /**
    This fun will return the index of updating card in shared preferences list which fetched before
     */
    private fun getIndexOfUpdatingCardListFromExistingSharedPrefList(): Int {
        // Linear search by id: the first match is returned, and an empty list or a missing id
        // gives -1.
        for (index in benefitCardEntryModelsList.indices) {
            val model = benefitCardEntryModelsList[index]
            if (model.id.equals(benefitCardEntryModel.id)) {
                return index
            }
        }
        return -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The preferences helper, card type labels and saved list set here are lateinit and are
        // read by every step in onViewCreated.
        binding = FragmentSaveCardBinding.inflate(layoutInflater)
        sharedPrefs = SharedPrefHelper(requireContext())
        arrayCardType = resources.getStringArray(R.array.card_type)
        benefitCardEntryModelsList = sharedPrefs.getCardEntry()
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setHeader(
            binding.includeHeader.llHeaderMain,
            getString(R.string.scan_card),
            this,
            showChatIcon,
            false
        )
        // The back icon becomes a cross tinted with the bottom bar color; setBrandingColor may
        // recolor it later.
        binding.includeHeader.imgBack.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.crosswit)
        )
        binding.includeHeader.imgBack.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.bottom_bar),
            PorterDuff.Mode.MULTIPLY
        )
        // Order matters: the form is cleared before the real model is loaded, and the spinner
        // adapter from handleEventListener must exist before setDefaultValues selects an index;
        // any exception skips the remaining steps and is logged.
        try {
            clearAllValues()
            benefitCardEntryModel = getInitialScanCardData()
            handleEventListener()
            loadInitialValues()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        if (showBrandingColor) {
            setBrandingColor()
        }
    }

    override fun onClickBack() {
        (activity as MainActivity).cancelAllCardScanTransaction()
    }

    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    fun openScanCardFragment() {
        // Does nothing when the parent is not a CardListFragment.
        if (parentFragment is CardListFragment) {
            (parentFragment as CardListFragment).openScanCard()
        }
    }

    /**
     * When the parent holds pending image paths in tempBenefitCardEntryModel, they are moved onto
     * the parent's card model and the temp model is reset to empty, so the same paths are not
     * applied on the next visit.
     */
    private fun getInitialScanCardData(): BenefitCardEntryModel {
        try {
            if ((parentFragment as CardListFragment).tempBenefitCardEntryModel.imagePath.size > 0) {
                //copy the temporarily stored image paths into the card model
                val cardModel: BenefitCardEntryModel =
                    (parentFragment as CardListFragment).benefitCardEntryModel
                cardModel.imagePath =
                    (parentFragment as CardListFragment).tempBenefitCardEntryModel.imagePath
                (parentFragment as CardListFragment).tempBenefitCardEntryModel =
                    BenefitCardEntryModel("")
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // This cast is outside the try block, so a parent that is not a CardListFragment throws
        // here; onViewCreated catches it and logs it.
        return (parentFragment as CardListFragment).benefitCardEntryModel
    }

    private fun handleEventListener() {
        // Updates the remaining-characters label as the note changes: 40 characters show "210"
        // followed by the suffix text, while empty or whitespace-only text shows the fixed 250
        // label.
        binding.etCardNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                if (charSequence.isNotBlank() && charSequence.isNotEmpty()) {
                    binding.tvTextRemaining.text =
                        (250 - charSequence.length).toString() + getString(R.string.remaining_chars)
                } else {
                    binding.tvTextRemaining.text = getString(R.string.char_remaining_250_)
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        binding.etCardNote.filters = EditTextUtils.excludeEmoji()

        val arrayAdapter: ArrayAdapter<String> =
            object : ArrayAdapter<String>(
                requireContext(), R.layout.spinner_text, arrayCardType
            ) {
                // Position 0 is drawn as a hidden zero-height view, so the placeholder cannot be
                // picked from the dropdown; passing a null convertView keeps that hidden view from
                // being reused for real items.
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view: View

                    if (position == 0) {
                        val tv = TextView(context)
                        tv.height = 0
                        tv.visibility = View.GONE
                        view = tv
                    } else {
                        // Pass convertView as null to prevent reuse of special case views
                        view = super.getDropDownView(position, null, parent)
                        (view as TextView).setTextColor(
                            context.let {
                                ContextCompat.getColor(context, R.color.colorBlack)
                            }
                        )
                    }

                    // Hide the vertical scroll bar of the drop-down
                    parent.isVerticalScrollBarEnabled = false
                    return view
                }
            }
        // Once a real category is chosen, the closed spinner's shown text turns black; the
        // placeholder keeps the layout's own color.
        binding.spCardType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                pos: Int,
                id: Long,
            ) {
                if (pos > 0) {
                    (parent.getChildAt(0) as TextView).setTextColor(
                        ContextCompat.getColor(
                            view!!.context, R.color.colorBlack
                        )
                    )
                }
            }

            override fun onNothingSelected(arg0: AdapterView<*>?) {
            }
        }
        arrayAdapter.setDropDownViewResource(R.layout.spinner_text)
        binding.spCardType.adapter = arrayAdapter
    }

    @SuppressLint("SetTextI18n")
    private fun setDefaultValues() {
        try {
            binding.spCardType.setSelection(0, false)
            binding.etCardNote.setText("")

            isEdit = benefitCardEntryModel.isEdit
            if (isEdit) {
                binding.includeHeader.llHeaderMain.findViewById<TextView>(R.id.tvTitle).text =
                    getString(R.string.edit_card)
                binding.tvCancel.visibility = View.GONE
                binding.llReplaceCard.visibility = View.VISIBLE
                binding.etCardNote.setText(benefitCardEntryModel.cardNote)
                binding.tvTextRemaining.text =
                    (250 - benefitCardEntryModel.cardNote.length).toString() + getString(R.string.remaining_chars)
                // Spinner match ignores case and the last matching index wins; with no match the
                // placeholder stays selected, so Save asks for a category again.
                var selectedValue: Int = 0
                for (index in arrayCardType.indices) {
                    if (arrayCardType[index].equals(
                            benefitCardEntryModel.cardType,
                            ignoreCase = true
                        )
                    ) {
                        selectedValue = index
                    }
                }
                binding.spCardType.setSelection(selectedValue)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    private fun setBrandingColor() {
        // Recolors the back icon, the Save button and the outlined Cancel button using the
        // branding keys given here.
        val brandingViews = BrandingViews(context)
        brandingViews.handleImageColor(binding.includeHeader.imgBack, "hyperLinkColor")
        brandingViews.handleButtonColor(binding.btnSave, "buttonsColor")
        brandingViews.handleOutlineButton(binding.tvCancel, "buttonsColor")
    }
}
