/*
 * Builds one swipeable page per pension plan card for a ViewPager, filling a shared row layout
 * from the card's plan fields and its message list. Each page is inflated in instantiateItem and
 * gets its header text and fonts. The active app configuration then sets its dividers and estimate
 * button. Last, the card number (60, 70, 80, 90 or 100) picks which rows show and which
 * IPensionCardAdapter callback fires. Message entries are sorted first, so the first sorted entry
 * fills the top row, the next the second, and so on.
 */
package com.rentatro.inc.lifeatwork.modules.pension.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewpager.widget.PagerAdapter
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.configuration.AppConfiguration
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.TextValidatorUtils
import com.rentatro.inc.lifeatwork.databinding.TopPensionDetailsItemRowBinding
import com.rentatro.inc.lifeatwork.entities.home.PensionCardDetailModel
import com.rentatro.inc.lifeatwork.entities.home.PensionCardMessagesModel
import com.rentatro.inc.lifeatwork.modules.home.PensionSummaryViewPagerAdapter
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import java.util.Collections

/**
 * Text is set from literal strings in places, so the i18n lint warning for setText is suppressed
 * for the whole class.
 */
@SuppressLint("SetTextI18n")
class PensionCardAdapter(
    private val context: Context,
    private val pensionCardListModel: List<PensionCardDetailModel>,
    private val iPensionCardAdapter: IPensionCardAdapter,
    private val viewPensionCard: View,
    private val pensionEstimateUrl: String
) : PagerAdapter() {

    private val EDISON_CLIENTID = "765"
    /**
     * Obtained once from the constructor's context and reused for every page inflation.
     */
    private val mLayoutInflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Read in instantiateItem to find which app configuration is active.
     */
    private val sharedPrefHelper: SharedPrefHelper = SharedPrefHelper(context)

    /**
     * One page per plan card in the list passed to the constructor.
     */
    override fun getCount(): Int = pensionCardListModel.size

    /**
     * Returns the same list it was given, sorted in place with the comparator from
     * PensionSummaryViewPagerAdapter, or null when given null. Because the sort is in place, the
     * card's own messages list is reordered, and that list must be mutable at runtime or the sort
     * throws UnsupportedOperationException.
     */
    private fun getSortedList(messages: List<PensionCardMessagesModel>?): List<PensionCardMessagesModel>? {
        if (messages != null) {
            Collections.sort(
                messages,
                PensionSummaryViewPagerAdapter.SortMessages()
            ) //Sorts the messages in place and returns the same list
        }
        return messages
    }

    /**
     * Applies the branding color under the "buttonsColor" key; called only when showBrandingColor
     * is set.
     */
    private fun setBrandingColor(pensionBtn: AppCompatButton) {
        BrandingViews(context).handleButtonColor(pensionBtn, "buttonsColor")
    }

    /**
     * Every call in this class passes a literal, hence the suppression. False hides the view with
     * GONE, so it takes no space, unlike INVISIBLE.
     */
    @Suppress("SameParameterValue")
    private fun setDividerVisibility(view: View, shouldDisplayView: Boolean) {
        if (shouldDisplayView) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Builds the page for position, adds its root to container and returns that root as the page
     * key. Order matters: the header text is set before the configuration block, and the
     * card-number branch runs last so it can override earlier choices, such as hiding the estimate
     * button for card 100 or replacing the subtitle for card 90. Exactly one show callback fires
     * when cardNo is one of the five handled values, and none otherwise.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent, so the root is not attached here; container.addView at the
        // end attaches it.
        val binding = TopPensionDetailsItemRowBinding.inflate(mLayoutInflater)

        val pensionCard = pensionCardListModel[position]

        // A missing name or the literal text "null" leaves the layout's default text in place
        // rather than clearing it. This check is case-sensitive, unlike the balance and subtitle
        // checks below.
        if (!pensionCard.planName.isNullOrEmpty() && pensionCard.planName != "null") {
            binding.tvPlanName.text = pensionCard.planName.toString()
        }

        binding.tvPlanName.typeface = FontUtils.getCustomizeRegularFont(context)

        // Null, empty or any casing of "null" becomes an empty string, so the formatting call
        // below always receives real text.
        if (pensionCard.planBal.isNullOrEmpty() || pensionCard.planBal.equals(
                "null", ignoreCase = true
            )
        ) {
            binding.tvPlanBalance.text = ""
        } else {
            binding.tvPlanBalance.text = pensionCard.planBal.toString()
        }

        if (pensionCard.planSubTitle.isNullOrEmpty() || pensionCard.planSubTitle.equals(
                "null", ignoreCase = true
            )
        ) {
            binding.tvPlanSubTitle.text = ""
        } else {
            binding.tvPlanSubTitle.text = pensionCard.planSubTitle.toString()
        }

        // The balance is re-derived from the subtitle and raw balance texts set above, so those
        // two assignments must come first. For card 90, the later subtitle check reads this
        // formatted result.
        binding.tvPlanBalance.text = TextValidatorUtils.setAmountInDollars(
            binding.tvPlanSubTitle.text.toString(), binding.tvPlanBalance.text.toString()
        )
        binding.tvPlanBalance.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.tvPlanSubTitle.typeface = FontUtils.getCustomizeSemiBoldFont(context)
        // type goes through toString, so a null type shows as the text "null".
        binding.tvPlanState.text = pensionCard.type.toString()
        // Labels use the semi-bold font and their values the bold font. These fonts are set even
        // on rows that a card later hides.
        binding.pensionCardAsof.typeface = FontUtils.getCustomizeSemiBoldFont(context)
        binding.pensionCardAsofValue.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCashBalance.typeface = FontUtils.getCustomizeSemiBoldFont(context)
        binding.pensionCashBalanceAmount.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionVestedBalance.typeface = FontUtils.getCustomizeSemiBoldFont(context)
        binding.pensionVestedBalanceAmount.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard2Vesteddetails.typeface = FontUtils.getCustomizeSemiBoldFont(context)
        binding.pensionCard2VesteddetailsValue.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard3.typeface = FontUtils.getCustomizeSemiBoldFont(context)
        binding.pensionCard3Amount.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard4.typeface = FontUtils.getCustomizeSemiBoldFont(context)
        binding.pensionCard4Value1.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard4Text2.typeface = FontUtils.getCustomizeSemiBoldFont(context)
        binding.pensionCard4Amount.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard5.typeface = FontUtils.getCustomizeSemiBoldFont(context)
        binding.pensionCard5Value.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard4Text4.typeface = FontUtils.getCustomizeSemiBoldFont(context)
        binding.pensionCard4Amount4.typeface = FontUtils.getCustomizeBoldFont(context)

        // Only the "LW6" and "LWC" configurations touch the dividers and the estimate button;
        // under any other value both keep the layout's defaults.
        if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LW6") {
            // LW6 shows both dividers; LWC hides them.
            setDividerVisibility(binding.dividerView1.divider, true)
            setDividerVisibility(binding.dividerView2.divider, true)
            // The button is hidden with INVISIBLE, keeping its space, when no estimate URL is set
            // or the URL is the text "null". It is also hidden for card 100.
            if (pensionEstimateUrl.isEmpty() || pensionEstimateUrl == "null") {
                binding.btnPensionEstimate.visibility = View.INVISIBLE
            } else {
                if (pensionCard.cardNo == 100) {
                    binding.btnPensionEstimate.visibility = View.INVISIBLE
                } else {
                    binding.btnPensionEstimate.visibility = View.VISIBLE
                }
            }
        } else if (AppConfiguration().checkConnectAppConfiguration(sharedPrefHelper) == "LWC") {
            setDividerVisibility(binding.dividerView1.divider, false)
            setDividerVisibility(binding.dividerView2.divider, false)
            if (pensionEstimateUrl.isEmpty() || pensionEstimateUrl == "null") {
                binding.btnPensionEstimate.visibility = View.INVISIBLE
            } else {
                if (pensionCard.cardNo == 100) {
                    binding.btnPensionEstimate.visibility = View.INVISIBLE
                } else {
                    binding.btnPensionEstimate.visibility = View.VISIBLE
                }
            }
        }

        // Card numbers other than 60, 70, 80, 90 and 100 get no callback and keep the layout's
        // default rows.
        when (pensionCard.cardNo) {
            // Card 60 is the only branch that passes entries 1 and 2 through setAmountInDollars,
            // with each entry's message as the first argument, matching how the header balance is
            // formatted.
            60 -> {
                iPensionCardAdapter.showCardOne(pensionCard, viewPensionCard)

                val sortedList = getSortedList(pensionCard.messages)
                if (!sortedList.isNullOrEmpty()) {
                    // Each row field is set only when non-null, so a null leaves the layout's
                    // default text.
                    sortedList[0].message?.let { binding.pensionCardAsof.text = it }
                    sortedList[0].value?.let { binding.pensionCardAsofValue.text = it }
                    if (sortedList.size > 1) {
                        sortedList[1].message?.let { binding.pensionCashBalance.text = it }
                        sortedList[1].value?.let {
                            binding.pensionCashBalanceAmount.text =
                                TextValidatorUtils.setAmountInDollars(sortedList[1].message, it)
                        }
                    }
                    // Unlike the rows above, a null message or value in the third entry hides the
                    // whole second item row instead of leaving defaults. With two or fewer entries
                    // that row stays visible.
                    if (sortedList.size > 2) {
                        if (sortedList[2].message != null) {
                            binding.pensionVestedBalance.text = sortedList[2].message
                        } else {
                            binding.pensionCardItem2Layout.visibility = View.GONE
                        }
                        if (sortedList[2].value != null) {
                            binding.pensionVestedBalanceAmount.text =
                                TextValidatorUtils.setAmountInDollars(
                                    sortedList[2].message, sortedList[2].value
                                )
                        } else {
                            binding.pensionCardItem2Layout.visibility = View.GONE
                        }
                    }
                }
            }

            // Card 70 swaps the second item row for the vested-details row and fills it from the
            // third entry, showing values as given without dollar formatting.
            70 -> {
                iPensionCardAdapter.showCardTwo(pensionCard, viewPensionCard)

                binding.pensionCardItem2Layout.visibility = View.GONE
                binding.layoutpensionCard2Vesteddetails.visibility = View.VISIBLE


                val sortedList = getSortedList(pensionCard.messages)
                if (!sortedList.isNullOrEmpty()) {
                    sortedList[0].message?.let { binding.pensionCardAsof.text = it }
                    sortedList[0].value?.let { binding.pensionCardAsofValue.text = it }
                    if (sortedList.size > 1) {
                        sortedList[1].message?.let { binding.pensionCashBalance.text = it }
                        sortedList[1].value?.let { binding.pensionCashBalanceAmount.text = it }
                    }
                    if (sortedList.size > 2) {
                        sortedList[2].message?.let { binding.pensionCard2Vesteddetails.text = it }
                        sortedList[2].value?.let { binding.pensionCard2VesteddetailsValue.text = it }
                    }
                }
            }

            // Card 80 also shows the card-3 row, filled from the fourth sorted entry when one
            // exists.
            80 -> {
                iPensionCardAdapter.showCardThree(pensionCard, viewPensionCard)
                binding.pensionCard3Layout.visibility = View.VISIBLE

                val sortedList = getSortedList(pensionCard.messages)
                if (!sortedList.isNullOrEmpty()) {
                    sortedList[0].message?.let { binding.pensionCardAsof.text = it }
                    sortedList[0].value?.let { binding.pensionCardAsofValue.text = it }
                    if (sortedList.size > 1) {
                        sortedList[1].message?.let { binding.pensionCashBalance.text = it }
                        sortedList[1].value?.let { binding.pensionCashBalanceAmount.text = it }
                    }
                    if (sortedList.size > 2) {
                        sortedList[2].message?.let { binding.pensionVestedBalance.text = it }
                        sortedList[2].value?.let { binding.pensionVestedBalanceAmount.text = it }
                    }
                    if (sortedList.size > 3) {
                        sortedList[3].message?.let { binding.pensionCard3.text = it }
                        sortedList[3].value?.let { binding.pensionCard3Amount.text = it }
                    }
                }
            }

            // Card 90 hides the as-of row and the first two item rows and shows the card-4 and
            // card-3 rows, so entries fill those instead. Dividers are hidden here whatever the
            // configuration.
            90 -> {
                setDividerVisibility(binding.dividerView1.divider, false)
                setDividerVisibility(binding.dividerView2.divider, false)
                // Checks the formatted balance from above: an empty balance clears the subtitle,
                // otherwise the subtitle becomes a fixed label. So a card 90 page that has a
                // balance never shows its own planSubTitle.
                if (binding.tvPlanBalance.text.toString().isEmpty()) {
                    binding.tvPlanSubTitle.text = ""
                } else {
                    binding.tvPlanSubTitle.text = "Monthly benefit payable"
                }
                iPensionCardAdapter.showCardFour(pensionCard, viewPensionCard)

                binding.pensionCardAsofLayout.visibility = View.GONE
                binding.pensionCardItem1Layout.visibility = View.GONE
                binding.pensionCardItem2Layout.visibility = View.GONE
                binding.pensionCard4Layout1.visibility = View.VISIBLE
                binding.pensionCard4Layout2.visibility = View.VISIBLE
                binding.pensionCard3Layout.visibility = View.VISIBLE

                val sortedList = getSortedList(pensionCard.messages)
                if (!sortedList.isNullOrEmpty()) {
                    sortedList[0].message?.let { binding.pensionCard4.text = it }
                    sortedList[0].value?.let { binding.pensionCard4Value1.text = it }
                    if (sortedList.size > 1) {
                        sortedList[1].message?.let { binding.pensionCard4Text2.text = it }
                        sortedList[1].value?.let { binding.pensionCard4Amount.text = it }
                    }
                    if (sortedList.size > 2) {
                        sortedList[2].message?.let { binding.pensionCard3.text = it }
                        sortedList[2].value?.let { binding.pensionCard3Amount.text = it }
                    }
                    // The extra card-4 row is shown only when a fourth entry exists; with three or
                    // fewer entries it keeps its layout visibility.
                    if (sortedList.size > 3) {
                        binding.pensionCard4Layout.visibility = View.VISIBLE
                        sortedList[3].message?.let { binding.pensionCard4Text4.text = it }
                        sortedList[3].value?.let { binding.pensionCard4Amount4.text = it }
                    }
                }
            }

            // Card 100 hides the estimate button again here, so it stays hidden even under a
            // configuration not matched above.
            100 -> {
                binding.btnPensionEstimate.visibility = View.INVISIBLE
                iPensionCardAdapter.showCardFive(pensionCard, viewPensionCard)
                binding.pensionCard5Layout.visibility = View.VISIBLE

                val sortedList = getSortedList(pensionCard.messages)
                if (!sortedList.isNullOrEmpty()) {
                    sortedList[0].message?.let { binding.pensionCardAsof.text = it }
                    sortedList[0].value?.let { binding.pensionCardAsofValue.text = it }
                    if (sortedList.size > 1) {
                        // Example: the value "1,234,567.89" has 12 characters, more than 10. Label
                        // and amount then each get width 0 and weight 1, splitting the row equally
                        // with up to two lines each, so a long amount wraps instead of crowding
                        // the label. A value of 10 or fewer characters keeps the layout's own
                        // sizing.
                        if (sortedList[1].value.isNullOrEmpty().not()) {
                            if (sortedList[1].value!!.length > 10) {
                                val params = LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                binding.pensionCashBalance.maxLines = 2
                                binding.pensionCashBalanceAmount.maxLines = 2
                                params.weight = 1F
                                binding.pensionCashBalance.layoutParams = params
                                binding.pensionCashBalanceAmount.layoutParams = params
                            }
                        }

                        sortedList[1].message?.let { binding.pensionCashBalance.text = it }
                        sortedList[1].value?.let { binding.pensionCashBalanceAmount.text = it }
                    }
                    // With fewer than three entries, the second item row is hidden rather than
                    // left with defaults.
                    if (sortedList.size > 2) {
                        sortedList[2].message?.let { binding.pensionVestedBalance.text = it }
                        sortedList[2].value?.let { binding.pensionVestedBalanceAmount.text = it }
                    } else {
                        binding.pensionCardItem2Layout.visibility = View.GONE
                    }
                    if (sortedList.size > 3) {
                        sortedList[3].message?.let { binding.pensionCard5.text = it }
                        sortedList[3].value?.let { binding.pensionCard5Value.text = it }
                    }
                }
            }
        }

        // The callback takes no arguments, so every page's button triggers the same call.
        binding.btnPensionEstimate.setOnClickListener {
            iPensionCardAdapter.pensionEstimateClicked()
        }
        // showBrandingColor is read each time a page is built, so a change to it affects only
        // pages built afterwards.
        if (showBrandingColor) {
            setBrandingColor(binding.btnPensionEstimate)
        }
        // The root is added to the container and returned as the page key; destroyItem relies on
        // the key being this same View.
        container.addView(binding.root)
        return binding.root
    }

    /**
     * Pages are matched by identity, which works because instantiateItem returns the very view it
     * added.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Removes the page view; the cast holds because every key this adapter returns is a View.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Callbacks the host implements. Each showCard method receives the card and the
     * viewPensionCard passed to the constructor. It runs from instantiateItem, so it fires
     * whenever the pager builds that page, which can include neighbouring pages not yet on screen.
     */
    interface IPensionCardAdapter {
        /**
         * Called on every tap of the estimate button on any page.
         */
        fun pensionEstimateClicked()
        fun showCardOne(pensionCard: PensionCardDetailModel, view: View)
        fun showCardTwo(pensionCard: PensionCardDetailModel, view: View)
        fun showCardThree(pensionCard: PensionCardDetailModel, view: View)
        fun showCardFour(pensionCard: PensionCardDetailModel, view: View)
        fun showCardFive(pensionCard: PensionCardDetailModel, view: View)
    }
}
