/*
 * Builds the pages of a pension summary pager. Each page shows one entry of the model list, is
 * inflated from a card binding and gets the bold custom font on its labels and amounts. It is then
 * filled from the first of the entry's five card slots that has messages. Those messages are
 * sorted by sequence number through the companion's getSortedList and SortMessages, and their
 * position after sorting decides which row each one fills. ViewPager calls instantiateItem,
 * isViewFromObject and destroyItem, which agree because the page root is both the view added to
 * the container and the key returned for it. DynamicListAdapter binds a message list as
 * RecyclerView rows with the same font and amount formatting.
 */
package com.rentatro.inc.lifeatwork.modules.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.TextValidatorUtils
import com.rentatro.inc.lifeatwork.databinding.CardPensionsummaryBinding
import com.rentatro.inc.lifeatwork.databinding.PensionCardItemBinding
import com.rentatro.inc.lifeatwork.entities.home.PensionCardMessagesModel
import com.rentatro.inc.lifeatwork.entities.home.PensionIndividualCardsModel
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

import java.util.Collections
import java.util.Comparator

/**
 * Pages are read from pensionIndividualCardsModelList by position without a copy, so the list's
 * size must stay in step with what the pager was last told, or getCount and instantiateItem
 * disagree.
 */
class PensionSummaryViewPagerAdapter(
    private val context: Context,
    private val pensionIndividualCardsModelList: ArrayList<PensionIndividualCardsModel>,
    private var cards: Int
) :
    PagerAdapter() {

    /**
     * Taken once from the context's system service and reused for every page inflation.
     */
    private var mLayoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private lateinit var sharedPrefHelper: SharedPrefHelper

    init {
        // Built from the same context; instantiateItem reads clientId from it when filling card1
        // pages.
        sharedPrefHelper = SharedPrefHelper(context)
    }

    /**
     * Assumes the container is a ViewPager and the object is the root view returned by
     * instantiateItem; either cast throws ClassCastException otherwise.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as View)
    }

    override fun getCount(): Int {
        // One page per model entry, whichever card slot that entry fills.
        return pensionIndividualCardsModelList.size
    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // An identity check is enough because instantiateItem returns the exact view it adds.
        return view == `object`
    }

    /**
     * Precondition for whichever branch runs: the chosen messages list is non-empty, since index 0
     * is read without a size check, and every message has a non-null seq, or sorting throws. Later
     * rows are guarded by size checks, so a list of two messages fills only the first two rows.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = CardPensionsummaryBinding.inflate(mLayoutInflater)
        var sortedList = listOf<PensionCardMessagesModel>()
        // Every label and amount gets the font before any branch runs, so rows that a branch later
        // reveals already have it.
        binding.pensionCardAsof.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCardAsofValue.typeface = FontUtils.getCustomizeBoldFont(context)

        binding.pensionCashBalance.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCashBalanceAmount.typeface = FontUtils.getCustomizeBoldFont(context)

        binding.pensionVestedBalance.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionVestedBalanceAmount.typeface = FontUtils.getCustomizeBoldFont(context)

        binding.pensionCard2Vesteddetails.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard2VesteddetailsValue.typeface = FontUtils.getCustomizeBoldFont(context)

        binding.pensionCard3.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard3Amount.typeface = FontUtils.getCustomizeBoldFont(context)

        binding.pensionCard4.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard4Value1.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard4Text2.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard4Amount.typeface = FontUtils.getCustomizeBoldFont(context)

        binding.pensionCard5.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard5Value.typeface = FontUtils.getCustomizeBoldFont(context)

        binding.pensionCard4Text4.typeface = FontUtils.getCustomizeBoldFont(context)
        binding.pensionCard4Amount4.typeface = FontUtils.getCustomizeBoldFont(context)

        // Only the first of card1 to card5 whose messages list is non-null is used; a model with
        // none of them still produces a page with the inflated layout's own text.
        val model = pensionIndividualCardsModelList[position]
        if (model.card1 != null && model.card1?.messages != null) {
            // getSortedList sorts the model's own list in place, so the model keeps the new order
            // after this page is built.
            sortedList = getSortedList(model.card1!!.messages!!)
            val clientId = sharedPrefHelper.getString("clientId")
            if (!(clientId == "765" && clientId == "217")) {
                if (sortedList[0].message != null)
                    binding.pensionCardAsof.text = sortedList[0].message
                if (sortedList[0].value != null)
                    binding.pensionCardAsofValue.text = sortedList[0].value
                if (sortedList.size > 1) {
                    if (sortedList[1].message != null)
                        binding.pensionCashBalance.text = sortedList[1].message
                    if (sortedList[1].value != null)
                        // Only the card1 branch passes amounts through setAmountInDollars together
                        // with the row's message; the other branches show value as given.
                        binding.pensionCashBalanceAmount.text =
                            TextValidatorUtils.setAmountInDollars(sortedList[1].message, sortedList[1].value)
                }

                if (sortedList.size > 2) {
                    if (sortedList[2].message != null)
                        binding.pensionVestedBalance.text = sortedList[2].message
                    else
                        binding.pensionCardItem2Layout.visibility = View.GONE
                    if (sortedList[2].value != null)
                        binding.pensionVestedBalanceAmount.text =
                            TextValidatorUtils.setAmountInDollars(sortedList[2].message, sortedList[2].value)
                    else
                        binding.pensionCardItem2Layout.visibility = View.GONE
                }
            }

        } else if (model.card2 != null && model.card2?.messages != null) {
            // card2 swaps the vested row for the vested-details row, which then takes the third
            // message.
            binding.pensionCardItem2Layout.visibility = View.GONE
            binding.layoutpensionCard2Vesteddetails.visibility = View.VISIBLE
            sortedList = getSortedList(model.card2!!.messages!!)

            if (sortedList[0].message != null)
                binding.pensionCardAsof.text = sortedList[0].message
            if (sortedList[0].value != null)
                binding.pensionCardAsofValue.text = sortedList[0].value

            if (sortedList.size > 1) {
                if (sortedList[1].message != null)
                    binding.pensionCashBalance.text = sortedList[1].message
                if (sortedList[1].value != null)
                    binding.pensionCashBalanceAmount.text = sortedList[1].value
            }

            if (sortedList.size > 2) {
                if (sortedList[2].message != null)
                    binding.pensionCard2Vesteddetails.text = sortedList[2].message
                if (sortedList[2].value != null)
                    binding.pensionCard2VesteddetailsValue.text = sortedList[2].value
            }
        } else if (model.card3 != null && model.card3?.messages != null) {
            // card3 keeps the first three rows and reveals an extra row for a fourth message.
            binding.pensionCard3Layout.visibility = View.VISIBLE
            sortedList = getSortedList(model.card3!!.messages!!)

            if (sortedList[0].message != null)
                binding.pensionCardAsof.text = sortedList[0].message
            if (sortedList[0].value != null)
                binding.pensionCardAsofValue.text = sortedList[0].value

            if (sortedList.size > 1) {
                if (sortedList[1].message != null)
                    binding.pensionCashBalance.text = sortedList[1].message
                if (sortedList[1].value != null)
                    binding.pensionCashBalanceAmount.text = sortedList[1].value
            }
            if (sortedList.size > 2) {
                if (sortedList[2].message != null)
                    binding.pensionVestedBalance.text = sortedList[2].message
                if (sortedList[2].value != null)
                    binding.pensionVestedBalanceAmount.text = sortedList[2].value
            }
            if (sortedList.size > 3) {
                if (sortedList[3].message != null)
                    binding.pensionCard3.text = sortedList[3].message
                if (sortedList[3].value != null)
                    binding.pensionCard3Amount.text = sortedList[3].value
            }
        } else if (model.card4 != null && model.card4?.messages != null) {

            // card4 hides the as-of, cash and vested rows and fills its own two rows instead; its
            // third message goes to the card3 row, and a fourth message reveals one more row.
            binding.pensionCardAsofLayout.visibility = View.GONE
            binding.pensionCardItem1Layout.visibility = View.GONE
            binding.pensionCardItem2Layout.visibility = View.GONE
            binding.pensionCard4Layout1.visibility = View.VISIBLE
            binding.pensionCard4Layout2.visibility = View.VISIBLE
            binding.pensionCard3Layout.visibility = View.VISIBLE
            sortedList = getSortedList(model.card4!!.messages!!)

            if (sortedList[0].message != null)
                binding.pensionCard4.text = sortedList[0].message
            if (sortedList[0].value != null)
                binding.pensionCard4Value1.text = sortedList[0].value

            if (sortedList.size > 1) {
                if (sortedList[1].message != null) {
                    binding.pensionCard4Text2.text = sortedList[1].message
                }

                if (sortedList[1].value != null)
                    binding.pensionCard4Amount.text = sortedList[1].value
            }

            if (sortedList.size > 2) {
                if (sortedList[2].message != null)
                    binding.pensionCard3.text = sortedList[2].message
                if (sortedList[2].value != null)
                    binding.pensionCard3Amount.text = sortedList[2].value
            }
            if (sortedList.size > 3) {
                binding.pensionCard4Layout.visibility = View.VISIBLE
                if (sortedList[3].message != null) {
                    binding.pensionCard4Text4.text = sortedList[3].message
                }

                if (sortedList[3].value != null)
                    binding.pensionCard4Amount4.text = sortedList[3].value
            }

        } else if (model.card5 != null && model.card5?.messages != null) {

            // card5 reveals its own row for a fourth message; with fewer than three messages the
            // vested row is hidden.
            binding.pensionCard5Layout.visibility = View.VISIBLE
            sortedList = getSortedList(model.card5!!.messages!!)

            if (sortedList[0].message != null)
                binding.pensionCardAsof.text = sortedList[0].message
            if (sortedList[0].value != null)
                binding.pensionCardAsofValue.text = sortedList[0].value

            if (sortedList.size > 1) {
                if (sortedList[1].message != null)
                    binding.pensionCashBalance.text = sortedList[1].message
                if (sortedList[1].value != null)
                    binding.pensionCashBalanceAmount.text = sortedList[1].value

            }

            if (sortedList.size > 2) {

                // Long amounts get more room in the vested balance row
                if ((sortedList[2].value?.length ?: 0) > 12) {
                    // Example: a value such as "$1,234,567.89" has 13 characters, so the label
                    // gets weight 0.4 and the amount 0.6 out of a weightSum of 1.0, while a
                    // 12-character value keeps the layout's own weights. Setting layoutParams back
                    // makes the view request a new layout with the changed weight.
                    val param1 = binding.pensionVestedBalance.layoutParams as LinearLayout.LayoutParams?
                    if (param1 != null) {
                        param1.weight = 0.4f
                    }
                    binding.pensionVestedBalance.layoutParams = param1

                    val param2 = binding.pensionVestedBalanceAmount.layoutParams as LinearLayout.LayoutParams?
                    if (param2 != null) {
                        param2.weight = 0.6f
                    }
                    binding.pensionVestedBalanceAmount.layoutParams = param2

                    binding.pensionCardItem2Layout.weightSum = 1.0f
                }

                if (sortedList[2].message != null)
                    binding.pensionVestedBalance.text = sortedList[2].message
                if (sortedList[2].value != null)
                    binding.pensionVestedBalanceAmount.text = sortedList[2].value
            } else {
                binding.pensionCardItem2Layout.visibility = View.GONE
            }

            if (sortedList.size > 3) {
                if (sortedList[3].message != null)
                    binding.pensionCard5.text = sortedList[3].message
                if (sortedList[3].value != null)
                    binding.pensionCard5Value.text = sortedList[3].value
            }
        }

        // PagerAdapter needs the page added to the container before it is returned; destroyItem
        // later removes this same view.
        container.addView(binding.root)
        return binding.root
    }

    /**
     * Orders messages by ascending seq; seq is force-unwrapped, so a null seq in either message
     * throws NullPointerException during the sort.
     */
    class SortMessages : Comparator<PensionCardMessagesModel> {
        override fun compare(obj1: PensionCardMessagesModel, obj2: PensionCardMessagesModel): Int {
            return if (obj1.seq!! < obj2.seq!!) -1 else 1
        }
    }

    companion object {
        /**
         * Sorts the passed list itself through Collections.sort and returns that same instance,
         * not a copy; callers pass the model's messages list, so it must be mutable at runtime.
         */
        fun getSortedList(listPen: List<PensionCardMessagesModel>): List<PensionCardMessagesModel> {
            Collections.sort(listPen, SortMessages())
            return listPen
        }
    }


    /**
     * RecyclerView adapter showing one row per message, in the order of the list it is given.
     */
    class DynamicListAdapter(
        private val mContext: Context,
        private val pensionCardMessagesSortedCard: List<PensionCardMessagesModel>
    ) : RecyclerView.Adapter<DynamicListAdapter.ViewHolder>() {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Marks the holder as not recyclable, so RecyclerView does not put it back into its
            // pool for reuse.
            holder.setIsRecyclable(false)
            holder.binding?.message?.typeface =
                FontUtils.getCustomizeBoldFont(mContext)

            holder.binding?.value?.typeface =
                FontUtils.getCustomizeBoldFont(mContext)

            // Text colours are set on every bind, so each row shows them no matter what the row
            // layout defines.
            holder.binding?.message?.setTextColor(mContext.getColor(R.color.colorBlack))
            holder.binding?.value?.setTextColor(mContext.getColor(R.color.colorBlack))

            holder.binding?.message?.text = pensionCardMessagesSortedCard[position].message
            // The value text is the formatted amount only when both message and value are
            // non-null; if either is null the text becomes null and the value shows blank.
            holder.binding?.value?.text =
                pensionCardMessagesSortedCard[position].message?.let {
                    pensionCardMessagesSortedCard[position].value?.let { it1 ->
                        TextValidatorUtils.setAmountInDollars(
                            it, it1
                        )
                    }
                }
        }

        override fun getItemCount(): Int {
            return pensionCardMessagesSortedCard.size
        }

        class ViewHolder(itemView: PensionCardItemBinding) : RecyclerView.ViewHolder(itemView.root) {
            /**
             * Keeps the binding so onBindViewHolder reaches the message and value views without
             * lookups.
             */
            val binding = itemView

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Inflated with the parent so the root gets matching layout params, but not attached,
            // because RecyclerView attaches rows itself.
            val viewBinding =
                PensionCardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(viewBinding)
        }


    }
}
