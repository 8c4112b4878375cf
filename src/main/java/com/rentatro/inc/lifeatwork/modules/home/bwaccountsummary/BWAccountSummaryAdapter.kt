/*
 * Binds up to three benefit wallet accounts into rows of a RecyclerView list. onCreateViewHolder
 * inflates a row binding. onBindViewHolder sets the fonts and colours of that row's text views. It
 * then turns the account at that position into an AccountSummaryItemRowData through
 * setAccountSummaryItemRowData and copies its strings straight into the views. A null list gives
 * no rows.
 */
package com.rentatro.inc.lifeatwork.modules.home.bwaccountsummary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.utils.DateUtils
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.databinding.BenefitWalletCardItemRowBinding
import com.rentatro.inc.lifeatwork.entities.home.bw.accountsummary.BWAccountModel

class BWAccountSummaryAdapter(
    private val mContext: Context,
    private val arrayListBwAccountModel: ArrayList<BWAccountModel>?,
) :
    RecyclerView.Adapter<BWAccountSummaryAdapter.ViewHolder?>() {

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // Keeps this holder out of the recycling pool, so its view is not reused for another
        // position.
        holder.setIsRecyclable(false)
        holder.binding?.messageBottomText?.typeface = FontUtils.getCustomizeRegularFont(mContext)
        holder.binding?.message?.typeface = FontUtils.getCustomizeRegularFont(mContext)
        holder.binding?.value?.typeface = FontUtils.getCustomizeBoldFont(mContext)

        holder.binding?.message?.setTextColor(mContext.getColor(R.color.colorBlack))
        holder.binding?.value?.setTextColor(mContext.getColor(R.color.colorBlack))
        // Indexing here stays in range because getItemCount never reports more positions than the
        // list holds, and a null list reports none.
        val lib = setAccountSummaryItemRowData(arrayListBwAccountModel?.get(i))
        holder.binding?.message?.text = lib.message
        holder.binding?.messageBottomText?.text = lib.messageBottomText
        holder.binding?.value?.text = lib.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
        val binding = BenefitWalletCardItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    private fun setAccountSummaryItemRowData(model: BWAccountModel?): AccountSummaryItemRowData {
        val data = AccountSummaryItemRowData()
        // The heading falls back to the raw accountType when the description is null or empty;
        // through the string template a null value shows as the text null.
        data.message = if (model?.accountTypeDescription.isNullOrEmpty()) {
            "${model?.accountType}"
        } else {
            "${model?.accountTypeDescription}"
        }
        // The match ignores case, so "hsa" also takes this branch; a null accountType does not
        // match and goes to the plan-date branch.
        if (model?.accountType.equals("HSA", true)) {
            // HSA rows show the card number when one is present, otherwise the account number.
            if (model?.cardNumber.isNullOrEmpty()) {
                data.messageBottomText = "${model?.accountNumber}"
            } else {
                if (model?.cardNumber?.length!! > 0) {
                    data.messageBottomText = "${model.cardNumber}"
                } else {
                    data.messageBottomText = "${model.accountNumber}"
                }
            }
        } else {
            // Other accounts show a plan period only when a start date exists; only the start date
            // is checked, and the end date is converted as given.
            if (model?.planStartDate.isNullOrEmpty()) {
                data.messageBottomText = ""
            } else {

                // Both dates are read as MM/dd/yyyy, rewritten as short month name and year, and
                // joined with " - ".
                data.messageBottomText =
                    ("${
                        DateUtils.changeDateFormat(
                            "MM/dd/yyyy",
                            "MMM yyyy",
                            model?.planStartDate.toString()
                        )
                    }" + " - "
                            + ("${
                        DateUtils.changeDateFormat(
                            "MM/dd/yyyy",
                            "MMM yyyy",
                            model?.planEndDate.toString()
                        )
                    }"))
            }
        }
        // The balance is shown as received, with no currency formatting here.
        data.value = "${model?.availableBalance}"
        return data
    }

    // At most three accounts are shown in the summary card
    override fun getItemCount(): Int {
        return if (arrayListBwAccountModel == null) {
            0
        } else {
            if (arrayListBwAccountModel.size > 3) {
                3
            } else {
                arrayListBwAccountModel.size
            }
        }
    }

    class ViewHolder(itemView: BenefitWalletCardItemRowBinding) : RecyclerView.ViewHolder(itemView.root) {
        var binding: BenefitWalletCardItemRowBinding? = itemView
    }
}
