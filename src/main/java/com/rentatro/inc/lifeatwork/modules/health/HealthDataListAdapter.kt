/*
 * Feeds a RecyclerView with health coverage rows, binding each CoverageInfo into a
 * LayoutHealthdataRowItemBinding row that shows a type icon, the option, a rounded cost, a member
 * count and dependent names. The init block picks the backing list once: the filtered list when
 * searching, otherwise the full list. The adapter itself never modifies that list. Clicks on the
 * pending-EOI views and on a linked option go out through OnHealthItemClickListener. Before a link
 * click is reported, its link and row position are written to companion fields that every adapter
 * instance shares.
 */
package com.rentatro.inc.lifeatwork.modules.health

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.databinding.LayoutHealthdataRowItemBinding
import com.rentatro.inc.lifeatwork.entities.health.CoverageInfo
import com.rentatro.inc.lifeatwork.entities.health.DependentInfo

import java.math.BigDecimal

class HealthDataListAdapter(
    val listener : OnHealthItemClickListener,
    val context: Context,
    benefitsDataList: ArrayList<CoverageInfo>?,
    filteredBenefitsDataList: ArrayList<CoverageInfo>,
    searchVal: Boolean
) :
    RecyclerView.Adapter<HealthDataListAdapter.ViewHolder>() {
    /**
     * Backing list for getItemCount and onBindViewHolder. Init always replaces it, so this empty
     * default is never read.
     */
    private var healthDataList: ArrayList<CoverageInfo> = ArrayList()
    val mContext: Context
    private val fragmentHealthWebView = FragmentHealthWebView()
    init {
        // A search always uses the filtered list, even when it is empty. Otherwise a null or empty
        // benefits list gives a new empty list. The chosen list is held by reference, not copied.
        if (searchVal) {
            healthDataList = filteredBenefitsDataList

        }
        else if (benefitsDataList == null || benefitsDataList.isEmpty()) {

            healthDataList = arrayListOf()
        } else {
            healthDataList = benefitsDataList
        }
        mContext = context
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): HealthDataListAdapter.ViewHolder {
        return ViewHolder(
            LayoutHealthdataRowItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    /**
     * Rounds a numeric string to two decimals away from zero: "12.341" gives "12.35", "-1.001"
     * gives "-1.01" and "5" gives "5.00". Null or empty input is returned unchanged. Non-numeric
     * input makes BigDecimal throw; the stack trace is printed and the input is returned
     * unchanged.
     */
    fun getRoundOffValue(optNum: String?): String? {
        var amount: BigDecimal
        try {
            if (optNum != null && !optNum.equals("", ignoreCase = true) && optNum.length > 0) {
                amount = BigDecimal(optNum)
                amount = amount.setScale(2, BigDecimal.ROUND_UP)
                return amount.toString()
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
        return optNum
    }


    override fun onBindViewHolder(
        holder: HealthDataListAdapter.ViewHolder,
        position: Int
    ) {
        // The position is passed on so that the row's link click handler can report it.
        return holder.bind(healthDataList[position],position)

    }
    inner class ViewHolder(itemView: LayoutHealthdataRowItemBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        /**
         * Held as nullable, which is why bind checks for null once and then uses !! on every
         * access.
         */
        private var binding: LayoutHealthdataRowItemBinding? = itemView

        @SuppressLint("SetTextI18n")
        fun bind(
            coverageInfo: CoverageInfo,
            position: Int
        ) {
            val info: CoverageInfo = coverageInfo
            if (binding != null) {

                // Any EOIFlag other than the R.string.n text, compared ignoring case, shows the
                // info icon and pending text. Both views report onHealthWebClicked.
                if (!info.EOIFlag.equals(context.getString(R.string.n), ignoreCase = true)) {
                    binding!!.infoIcon.setVisibility(View.VISIBLE)
                    binding!!.pendingTxt.setVisibility(View.VISIBLE)
                    binding!!.infoIcon.setOnClickListener { listener.onHealthWebClicked() }
                    binding!!.pendingTxt.setOnClickListener { listener.onHealthWebClicked() }
                } else {
                    // Rows are recycled, so views that this branch changes are not restored on the
                    // other branch.
                    binding!!.roundback.setBackgroundResource(0)
                    binding!!.roundback.setClickable(false)
                    binding!!.infoIcon.setVisibility(View.GONE)
                    binding!!.pendingTxt.setVisibility(View.GONE)
                }
                val doubleZero: String = context.getResources().getString(R.string.double_zero)
                // Type names match case-sensitively. A double-zero option or an unlisted type
                // leaves whatever icon the layout or the row's previous binding set.
                if (info.type.equals("Medical")) {
                    if (!info.optionNr.equals(doubleZero, ignoreCase = true)) binding!!.iconType.setImageResource(R.drawable.ic_blue_health)
                } else if (info.type.equals("Dental")) {
                    if (!info.optionNr.equals(doubleZero, ignoreCase = true)) binding!!.iconType.setImageResource(R.drawable.ic_blue_dental)
                } else if (info.type.equals("Vision")) {
                    if (!info.optionNr.equals(doubleZero, ignoreCase = true)) binding!!.iconType.setImageResource(R.drawable.ic_blue_vision)
                }
                // A double-zero option is drawn greyed out: black_opacity for the text and icon
                // tint, and no cost background.
                if (info.optionNr.equals(
                        binding!!.iconType.getContext().getString(R.string.double_zero),
                        ignoreCase = true
                    )
                ) {
                    binding!!.type.setTextColor(ContextCompat.getColor(context, R.color.black_opacity))
                    binding!!.options.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.black_opacity
                        )
                    )
                    binding!!.cost.setTextColor(ContextCompat.getColor(context, R.color.black_opacity))
                    binding!!.cost.setBackgroundResource(0)
                    ImageViewCompat.setImageTintList(
                        binding!!.iconType,
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                context,
                                R.color.black_opacity
                            )
                        )
                    )
                } else {
                    // A recycled row may come from a double-zero option, so the layout's colours
                    // and icon tint are put back.
                    binding!!.type.setTextColor(ContextCompat.getColor(context, R.color.blackColor))
                    binding!!.options.setTextColor(ContextCompat.getColor(context, R.color.blackColor))
                    binding!!.cost.setTextColor(ContextCompat.getColor(context, R.color.blackColor))
                    ImageViewCompat.setImageTintList(binding!!.iconType, null)
                }
                binding!!.type.setText("" + info.type)
                binding!!.options.setText("" + info.option)
                // A cost containing the hyphen text is rounded, gets that text replaced with the
                // hyphen_dollor text and a leading space. Every other cost gets the dollor prefix.
                // A null cost takes the second branch and shows the prefix followed by "null",
                // because getRoundOffValue returns null and string concatenation prints it.
                if (info.cost != null && info.cost!!.contains(context.getString(R.string.hyphen))
                ) {
                    binding!!.cost.setText(
                        " " + getRoundOffValue(info.cost)
                            ?.replace(context.getString(R.string.hyphen), context.getString(R.string.hyphen_dollor))
                    )
                } else {
                    binding!!.cost.setText(context.getString(R.string.dollor) + getRoundOffValue(info.cost))
                }
                if (!info.optionNr.equals(
                        context.getString(R.string.double_zero),
                        ignoreCase = true
                    )
                ) {
                    // This colour is set only for a non-double-zero option whose displayed cost
                    // text equals the literal "$0.00".
                    if (binding!!.cost.getText().equals("$0.00")) {
                        binding!!.cost.setTextColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.blackColor
                            )
                        )
                    }
                }
                // With a link, the text becomes the option, two tab characters and a space. The
                // image span covers the final space, and the clickable span covers all but the
                // last two characters. For option "PPO" the text has length 6, so the image spans
                // 5..6 and the clickable span 0..4, which is "PPO" plus the first tab.
                if (info.optionLink != null && info.optionLink!!.length != 0) {
                    binding!!.options.setText("" + info.option + "\t\t");
                    val clickableSpan:ClickableSpan = object : ClickableSpan() {
                        override fun onClick(textView: View) {
                        }
                    };
                    var ss:SpannableString = SpannableString(binding!!.options.getText().toString() + " ")
                    ss.setSpan(
                        ImageSpan(mContext.getApplicationContext(), R.drawable.sa),
                        ss.length - 1,
                        ss.length,
                        2
                    )
                    ss.setSpan(clickableSpan, 0, ss.length - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding!!.options.setText(ss, TextView.BufferType.SPANNABLE);
                    binding!!.options.setText(ss);
                    binding!!.options.setLinkTextColor(Color.parseColor("#0047BA"));
                    binding!!.options.setClickable(true);
                    // LinkMovementMethod is what lets the ClickableSpan receive touches.
                    binding!!.options.setMovementMethod(LinkMovementMethod.getInstance());
                    // store the selected item's link and position before notifying the listener
                    binding!!.options.setOnClickListener {
                        // These companion fields are overwritten on every link click, so they hold
                        // only the latest click across all adapter instances.
                        currentItemURL = coverageInfo.optionLink
                        clickedPosition = position.toString()
                        listener.onPdfLinkClicked(clickedPosition, currentItemURL)
                    };

                } else {
                    // Plain text replaces any spannable text that a recycled linked row left on
                    // the view.
                    binding!!.options.setText("" + info.option);
                }
                // The counter is set first and then overwritten. For the self row the final count
                // is dependents plus one. When dependentInfo is null it counts as no dependents.
                if (info.isSelf == true) {
                    binding!!.counter.setText(context.getString(R.string.x) + if (info.dependentInfo != null) info.dependentInfo!!.size.toString() else "0");
                    binding!!.counter.setText(
                        "x" + if (info.dependentInfo != null) (info.dependentInfo!!.size + 1).toString() else "1"
                    )
                } else {
                    binding!!.counter.setText(context.getString(R.string.x) + if (info.dependentInfo != null) info.dependentInfo!!.size.toString() else "0")
                }
                // The text is the R.string.you text (self row only) followed by each first name
                // plus ", ", with the last two characters then dropped. Dependents Ann and Bo on a
                // non-self row give "Ann, Bo". The list is non-empty here, so the trim never goes
                // below zero. The outer loop rebuilds and sets the same text once per dependent.
                if (info.dependentInfo != null && !info.dependentInfo!!.isEmpty()) {
                    if (info.dependentInfo != null) {
                        for (dependentinfo in info.dependentInfo!!) {
                            val dependentInfo: List<DependentInfo>? = info.dependentInfo
                            val str:StringBuilder = StringBuilder();
                            if (info.isSelf == true) {
                                str.append(context.getString(R.string.you));
                            }
                            if (dependentInfo != null) {
                                for (dependent in dependentInfo) {
                                    str.append(dependent.firstName).append(", ");
                                    binding!!.show.setVisibility(View.VISIBLE);
                                }
                            }
                            val name:StringBuilder =
                                java.lang.StringBuilder(str.subSequence(0, str.length - 2).toString())
                            binding!!.firstName.setText(name);
                        }
                    }
                } else {

                    // Only the show view is hidden; firstName is not cleared here.
                    binding!!.show.setVisibility(View.GONE)
                }
            }
        }


    }
    /**
     * Both branches give the list size.
     */
    override fun getItemCount(): Int {
        return if (healthDataList.isEmpty()) 0 else healthDataList.size
    }
    /**
     * onPdfLinkClicked gets the row position as a string and the option link. onHealthWebClicked
     * takes no arguments and fires from both pending-EOI views.
     */
    interface OnHealthItemClickListener {
        fun onPdfLinkClicked(position: String?, pdfurl: String?)
         fun onHealthWebClicked()
    }
    companion object {
        /**
         * Shared by all adapter instances. Each holds the link and position of the most recent
         * option link click, and clickedPosition starts at "0".
         */
        var currentItemURL: String? = null
        var clickedPosition: String = "0"
    }
}
