/*
 * Shows a pension summary as rows of up to four text columns, built from a map whose keys are row
 * positions written as strings. For each row, onBindViewHolder looks up the message list by
 * position, sorts it by numeric seq, and places the first four entries into the column message
 * views. Row 0 is styled as a header, and later rows also fill the value views. The last row also
 * shows the note string passed in at construction, and getItemCount returns the map size.
 */
package com.rentatro.inc.lifeatwork.modules.home.nexgen

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.databinding.NexgenPensionItemRowBinding
import com.rentatro.inc.lifeatwork.entities.home.nexgen.pension.NexGenMessages
import java.util.HashMap

/**
 * homeHeader is not shown as a header; it is the note under the last row. showCashBalanceColumn
 * can only make llCol2 visible and never hides it.
 */
class NexGenPensionHomeAdapter(
    private val nexGenPensionHomeList: HashMap<String, List<NexGenMessages>>,
    private val homeHeader: String?,
    private val showCashBalanceColumn: Boolean,
) : RecyclerView.Adapter<NexGenPensionHomeAdapter.ViewHolder>() {

    class ViewHolder(itemRowBinding: NexgenPensionItemRowBinding) :
        RecyclerView.ViewHolder(itemRowBinding.root) {
        /**
         * Set once in init and never assigned again, so the safe calls on binding below always
         * reach the views.
         */
        var binding: NexgenPensionItemRowBinding? = null
            private set

        init {
            binding = itemRowBinding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemMessageBinding: NexgenPensionItemRowBinding = NexgenPensionItemRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemMessageBinding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 3 reads key "3". A missing key leaves data null, and no text is written for
        // that row.
        val data: List<NexGenMessages>? = nexGenPensionHomeList[position.toString()]
        // seq is converted with toInt, so a non-numeric seq throws NumberFormatException and a
        // null seq sorts first. Numeric order puts seq "5" before "40", which string order would
        // not.
        val sortByOrder = data?.sortedBy { it.seq?.toInt() }
        // Because holders are recycled, a row bound with the flag false keeps whatever visibility
        // llCol2 already had.
        if (showCashBalanceColumn) {
            holder.binding?.llCol2?.visibility = View.VISIBLE
        }
        holder.binding?.col2Message?.typeface =
            holder.binding?.root?.context?.let { FontUtils.getCustomizeBoldFont(it) }

        holder.binding?.col4Message?.typeface =
            holder.binding?.root?.context?.let { FontUtils.getCustomizeBoldFont(it) }

        if (sortByOrder != null && !sortByOrder.isEmpty()) {
            if (sortByOrder.isNotEmpty()) holder.binding?.col1Message?.text =
                sortByOrder[0].message
            if (sortByOrder.size > 1) holder.binding?.col2Message?.text = sortByOrder[1].message

            // A third entry with seq "40" goes to column 4 and leaves column 3 untouched.
            // Otherwise it fills column 3 only when its message is non-empty. For seqs 10, 20, 40
            // this fills columns 1, 2 and 4.
            if (sortByOrder.size > 2) {
                if (sortByOrder[2].seq == "40") {
                    holder.binding?.col4Message?.text = sortByOrder[2].message
                } else if (!sortByOrder[2].message.isNullOrEmpty() && sortByOrder[2].message != "") {
                    holder.binding?.col3Message?.text = sortByOrder[2].message
                }
            }
            // A fourth entry always overwrites column 4. For seqs 10, 20, 30, 40, column 3 gets 30
            // and column 4 gets 40.
            if (sortByOrder.size > 3) holder.binding?.col4Message?.text = sortByOrder[3].message
        }

        // itemCount is the map size, so only the final row shows the note.
        if (position == itemCount - 1) {
            holder.binding?.tvNote?.visibility = View.VISIBLE
            holder.binding?.tvNote?.text = homeHeader
        } else {
            holder.binding?.tvNote?.visibility = View.GONE
        }

        when (position) {
            // Header row: column 3 is hidden, and each message is re-cased word by word, so "CASH
            // BALANCE" becomes "Cash Balance". The text is read back from the views, so a column
            // not set in this bind re-cases whatever text the view already held.
            0 -> {
                holder.binding?.col3Message?.visibility = View.GONE
                holder.binding?.col3Value?.visibility = View.GONE
                holder.binding?.col1Message?.textSize = 13f
                val spannable = holder.binding?.col1Message?.text
                holder.binding?.col1Message?.text =
                    spannable?.split(" ")?.joinToString(" ") { it.lowercase().replaceFirstChar { char -> char.uppercase() } }

                holder.binding?.col2Message?.textSize = 13f
                val spannable1 = holder.binding?.col2Message?.text
                holder.binding?.col2Message?.text =
                    spannable1?.split(" ")?.joinToString(" ") { it.lowercase().replaceFirstChar { char -> char.uppercase() } }

                holder.binding?.col3Message?.textSize = 13f
                val spannable2 = holder.binding?.col3Message?.text
                holder.binding?.col3Message?.text =
                    spannable2?.split(" ")?.joinToString(" ") { it.lowercase().replaceFirstChar { char -> char.uppercase() } }

                holder.binding?.col4Message?.textSize = 13f
                val spannable3 = holder.binding?.col4Message?.text
                holder.binding?.col4Message?.text =
                    spannable3?.split(" ")?.joinToString(" ") { it.lowercase().replaceFirstChar { char -> char.uppercase() } }

                holder.binding?.col3Message?.typeface =
                    holder.binding?.root?.context?.let { FontUtils.getCustomizeBoldFont(it) }

                holder.binding?.col1Message?.typeface =
                    holder.binding?.root?.context?.let { FontUtils.getCustomizeBoldFont(it) }

            }

            else -> {
                // Data rows show all four value views and set message columns 2 and 4 to black.
                holder.binding?.col1Value?.visibility = View.VISIBLE
                holder.binding?.col2Value?.visibility = View.VISIBLE
                holder.binding?.col3Value?.visibility = View.VISIBLE
                holder.binding?.col4Value?.visibility = View.VISIBLE
                holder.binding?.col3Message?.typeface =
                    holder.binding?.root?.context?.let { FontUtils.getCustomizeBoldFont(it) }
                holder.binding?.col2Message?.setTextColor(
                    ContextCompat.getColor(
                        holder.binding?.col3Message!!.context, R.color.blackColor))
                holder.binding?.col4Message?.setTextColor(
                    ContextCompat.getColor(
                        holder.binding?.col3Message!!.context, R.color.blackColor))

                if (sortByOrder != null && !sortByOrder.isEmpty()) {
                    if (sortByOrder.isNotEmpty()) holder.binding?.col1Value?.text =
                        sortByOrder[0].value
                    if (sortByOrder.size > 1) holder.binding?.col2Value?.text =
                        sortByOrder[1].value

                    // Values follow the same seq "40" routing as the messages, but column 3's
                    // value is written even when it is empty.
                    if (sortByOrder.size > 2) {
                        if (sortByOrder[2].seq == "40") {
                            holder.binding?.col4Value?.text = sortByOrder[2].value
                        } else {
                            holder.binding?.col3Value?.text = sortByOrder[2].value
                        }
                    }
                    if (sortByOrder.size > 3) holder.binding?.col4Value?.text =
                        sortByOrder[3].value
                }
            }
        }

    }

    /**
     * Rows are counted from the map size, so keys outside "0" to size minus one are never shown,
     * and missing keys give empty rows.
     */
    override fun getItemCount(): Int {
        return nexGenPensionHomeList.size
    }


}
