/*
 * Shows a benefit card at full screen width in a dialog, paging through its images with a tab
 * indicator and, when the card has a non-blank note, a last page holding that note. The card and
 * the starting page are read lazily from the arguments. onCreateView then builds the
 * CardViewPagerAdapter with notes and zoom set, and opens on the requested page. onStart sizes the
 * window and turns off cancelling, so the close icon is the way out.
 */
package com.rentatro.inc.lifeatwork.modules.idcard.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import com.rentatro.inc.lifeatwork.databinding.CardPopupWindowBinding
import com.rentatro.inc.lifeatwork.entities.idcard.BenefitCardEntryModel
import com.rentatro.inc.lifeatwork.modules.idcard.adapter.CardViewPagerAdapter

class CardPopupWindow() :
    DialogFragment() {
    // The card and position travel in the arguments, so the framework can re-create the dialog
    // after a rotation or a restored process.
    constructor(benefitCardEntryModel: BenefitCardEntryModel, benefitCardEntityPosition: Int) : this() {
        arguments = Bundle().apply {
            putParcelable(CARD, benefitCardEntryModel)
            putInt(POSITION, benefitCardEntityPosition)
        }
    }
    /**
     * Throws if the arguments hold no card; it is first read in onCreateView.
     */
    private val benefitCardEntity: BenefitCardEntryModel by lazy { requireArguments().getParcelable<BenefitCardEntryModel>(CARD)!! }
    private val benefitCardEntityPopPosition by lazy { requireArguments().getInt(POSITION) }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val cardPopupWindowBinding = CardPopupWindowBinding.inflate(layoutInflater)
        var isBackSideVisible = false
        // A note that is empty, or only spaces and control characters (trim drops everything up to
        // a space), counts as having no back side.
        if (!benefitCardEntity.cardNote.equals("", true)
            && benefitCardEntity.cardNote.isNotEmpty() && benefitCardEntity.cardNote.trim { it <= ' ' }.isNotEmpty()
        ) isBackSideVisible = true

        var cardViewPagerAdapter: CardViewPagerAdapter? = null
        if (isBackSideVisible) {
            cardViewPagerAdapter =
                CardViewPagerAdapter(requireContext(), benefitCardEntity, true, true)

        } else {
            // With one image or none there is nothing to switch between, so the indicator is
            // hidden but still keeps its space.
            if (benefitCardEntity.imagePath.size < 2) {
                cardPopupWindowBinding.tabLayout.visibility = View.INVISIBLE
            } else {
                cardPopupWindowBinding.tabLayout.visibility = View.VISIBLE
            }
            cardViewPagerAdapter =
                CardViewPagerAdapter(requireContext(), benefitCardEntity, false, true)
        }
        cardPopupWindowBinding.viewpager.setAdapter(cardViewPagerAdapter)
        // The true flag keeps the tabs in step if the adapter's data changes.
        cardPopupWindowBinding.tabLayout.setupWithViewPager(cardPopupWindowBinding.viewpager, true)
        cardPopupWindowBinding.imgCancel.setOnClickListener {
            hideDialog(this, it)
        }

        // Opens on the page for the position passed in.
        cardPopupWindowBinding.viewpager.setCurrentItem(benefitCardEntityPopPosition)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
        dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        return cardPopupWindowBinding.root
    }


    override fun onStart() {
        super.onStart()
        if (dialog == null)
            return
        val width: Int = resources.displayMetrics.widthPixels
        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps no longer close the dialog; imgCancel calls hideDialog
        // instead.
        dialog!!.setCancelable(false)
    }

    companion object {
        private const val CARD = "benefitCardEntity"
        private const val POSITION = "benefitCardEntityPosition"

        private fun hideDialog(cardPopupWindow: CardPopupWindow, view: View) {
            // Dismisses only while showing, so a repeated tap does nothing.
            if (cardPopupWindow.dialog!!.isShowing()) {
                cardPopupWindow.dialog!!.dismiss()
            }
        }
    }

}
