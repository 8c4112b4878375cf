/*
 * Shows the most recently scanned card image for the card entry being edited, and lets the user
 * either continue to saving or scan again. The entry model is shared with the parent
 * CardListFragment through tempBenefitCardEntryModel, so image paths added or removed here are the
 * same ones the save and scan screens see. onCreateView sets up the header and buttons, takes the
 * shared model and loads its last image path with Picasso. Both continuing and rescanning hand
 * navigation back to the parent's manageAddFragment, and scan results arriving in onActivityResult
 * either append a path or replace the last one before the preview reloads.
 */
package com.rentatro.inc.lifeatwork.modules.idcard.managecard.preview

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.utils.FileUtils
import com.rentatro.inc.lifeatwork.common.view.IHeaderIconsClick
import com.rentatro.inc.lifeatwork.databinding.FragmentRescanCardBinding
import com.rentatro.inc.lifeatwork.entities.idcard.BenefitCardEntryModel
import com.rentatro.inc.lifeatwork.modules.idcard.addcard.ScanCardFragment
import com.rentatro.inc.lifeatwork.modules.idcard.cardhistory.CardListFragment
import com.rentatro.inc.lifeatwork.modules.idcard.managecard.save.SaveCardFragment
import com.rentatro.inc.lifeatwork.modules.landing.BaseFragment
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import com.rentatro.inc.lifeatwork.modules.landing.showChatIcon
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

/**
 * Must be a child of CardListFragment: every model lookup and navigation step casts parentFragment
 * to it, so any other parent makes those casts throw ClassCastException.
 */
class PreviewScanCardFragment : BaseFragment(), View.OnClickListener, IHeaderIconsClick {

    /**
     * Holds the same object as the parent's tempBenefitCardEntryModel and is assigned in
     * getDefaultValues, so reading it before onCreateView throws because it is lateinit.
     */
    private lateinit var benefitCardEntryModel: BenefitCardEntryModel
    private lateinit var binding: FragmentRescanCardBinding

    /**
     * Sets the click listeners for the save button and re-scan button.
     */
    private fun setClickListeners() {

        binding.btnSave.setOnClickListener(this)
        binding.btnReScan.setOnClickListener(this)
    }

    /**
     * Handles the selected image preview.
     */
    private fun handleImage() {
        try {
            Picasso.get().isLoggingEnabled = true
            // Loads the last entry of imagePath as a file URI, so for paths [a, b] the preview
            // shows b; an empty list gives index -1, and the catch below only prints the error.
            val requestCreator: RequestCreator = Picasso.get()
                .load(
                    "file://" + benefitCardEntryModel.imagePath.get(benefitCardEntryModel.imagePath.size - 1)
                )
            requestCreator.into(binding.imgCard)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles save action
     */
    private fun handleSaveCard() {
        // The bundle is passed to the parent empty.
        val bundle = Bundle()
        (parentFragment as CardListFragment).manageAddFragment(
            SaveCardFragment.getInstance(),
            bundle
        )
    }

    /**
     * Handles the re-scan of the card.
     */
    private fun openScanCard(isRescan: Boolean) {

        // With paths [a, b], a rescan deletes b's file and leaves [a]; without a rescan the list
        // is left unchanged before the scanner opens.
        if (isRescan) {

            // Discard the last scanned image before scanning again
            val path = (parentFragment as CardListFragment).tempBenefitCardEntryModel
            val imagePath = path.imagePath.size

            // A failed delete is only printed, and the path is still removed from the list below.
            try {
                FileUtils().deleteFile(
                    (parentFragment as CardListFragment).tempBenefitCardEntryModel.imagePath.get(
                        imagePath - 1
                    )
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            (parentFragment as CardListFragment).tempBenefitCardEntryModel.imagePath.removeAt(
                imagePath - 1
            )

        }

        val bundle = Bundle()
        (parentFragment as CardListFragment).manageAddFragment(
            ScanCardFragment.getInstance(),
            bundle
        )
    }

    /**
     * Takes the card entry model being edited from the parent fragment.
     */
    private fun getDefaultValues() {

        // Shares the reference rather than a copy, so edits made by openScanCard on the parent's
        // model show up here.
        benefitCardEntryModel =
            ((parentFragment as CardListFragment).tempBenefitCardEntryModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates with the fragment's own layoutInflater, not the passed inflater, and without
        // attaching to container.
        binding = FragmentRescanCardBinding.inflate(layoutInflater)
        setHeader(
            binding.includeHeader.llHeaderMain,
            getString(R.string.scan_card),
            this,
            showChatIcon = showChatIcon,
            false
        )
        binding.includeHeader.imgBack.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.crosswit
            )
        )
        binding.includeHeader.imgBack.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.bottom_bar
            ), PorterDuff.Mode.MULTIPLY
        )

        // getDefaultValues must run before handleImage, because handleImage reads
        // benefitCardEntryModel.
        setClickListeners()
        getDefaultValues()
        handleImage()
        if (showBrandingColor)
            setBrandingColor()

        return binding.root
    }

    /**
     * Each view is tinted by BrandingViews under a color key; this runs only when
     * showBrandingColor is set.
     */
    private fun setBrandingColor() {
        val brandingViews = BrandingViews(context)
        brandingViews.handleImageColor(binding.includeHeader.imgBack, "hyperLinkColor")
        brandingViews.handleButtonColor(binding.btnSave, "buttonsColor")
        brandingViews.handleOutlineButton(
            binding.btnReScan,
            "buttonsColor"
        )
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null)
            (activity as MainActivity).showBottomNavigation()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnSave -> {
                // Saving is allowed only with more than one stored path; with a single path the
                // scanner opens again without discarding it, so a second image is added.
                if (benefitCardEntryModel.imagePath.size > 1)
                    handleSaveCard()
                else
                    openScanCard(false)
            }
            R.id.btnReScan -> {
                openScanCard(true)
            }
        }
    }

    /**
     * This method will handle the callback from the startActivityForResult
     * @param requestCode refers to the request's unique code
     * @param resultCode refers to the status of the request
     * @param data refers to the result and other information in case of success or error
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The first request code appends the returned path; the second deletes the last file and
        // path first, so with [a, b] and result c the list becomes [a, c]. Either way the preview
        // reloads from the new last path.
        when (requestCode) {
            1111 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data!!.hasExtra("scan_result")) {
                        val url: String? =
                            data.getStringExtra("scan_result")
                        benefitCardEntryModel.imagePath.add(url!!)
                        handleImage()
                    } else if (data.hasExtra("notification_icon_click_result")) {
                    }
                }
            }
            1112 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data!!.hasExtra("scan_result")) {

                        // Replace the last scanned image with the new one
                        FileUtils().deleteFile(benefitCardEntryModel.imagePath.get(benefitCardEntryModel.imagePath.size - 1))
                        benefitCardEntryModel.imagePath.removeAt(benefitCardEntryModel.imagePath.size - 1)
                        val url: String? =
                            data.getStringExtra("scan_result")
                        benefitCardEntryModel.imagePath.add(url!!)
                        handleImage()
                    } else if (data.hasExtra("notification_icon_click_result")) {
                    }
                }
            }
        }
    }

    /**
     * Pops this fragment's child back stack, then asks MainActivity to cancel all card scan
     * transactions; nothing happens when the fragment is detached.
     */
    override fun onClickBack() {
        if (activity != null) {
            childFragmentManager.popBackStack()
            (activity as MainActivity).cancelAllCardScanTransaction()
        }
    }

    /**
     * Chat handling is delegated to MainActivity, so the host activity must be that type.
     */
    override fun onClickChat() {
        (activity as MainActivity).handleChatListener()
    }

    companion object {

        /**
         * Overwritten on every getInstance call, so it only ever refers to the most recently
         * created fragment.
         */
        private lateinit var previewScanCardFragment: PreviewScanCardFragment

        /**
         * Builds a fresh fragment on each call instead of reusing an earlier one.
         */
        fun getInstance(): Fragment {

            previewScanCardFragment = PreviewScanCardFragment()
            return previewScanCardFragment
        }
    }
}
