/*
 * Binds a list of plan details to the same benefit wallet card row layout that the savings adapter
 * uses, for display in a RecyclerView. Here the label is the plan name as given, and the value is
 * the record's preformatted balanceFormat text, with no rounding or currency conversion. The line
 * under the label is the account id when the plan name equals HomeScreen's HealthSavingsAccount
 * value. Otherwise it is a plan-year range whose months depend on the "clintname" preference.
 */
package com.rentatro.inc.lifeatwork.modules.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.databinding.BenefitWalletCardItemRowBinding
import com.rentatro.inc.lifeatwork.entities.login.PlanDetailsModel
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper

class HealthEquityConnectAdapter(
    private var context: Context,
    private var planList: List<PlanDetailsModel>?
) :
    RecyclerView.Adapter<HealthEquityConnectAdapter.ViewHolder>() {

    private val sharedPrefHelper = SharedPrefHelper(context)

    inner class ViewHolder(itemView: BenefitWalletCardItemRowBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val binding: BenefitWalletCardItemRowBinding = itemView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = planList?.get(position)
        holder.binding.apply {

            // Styling is reset on every bind, so recycled rows look the same whichever plan they
            // showed before.
            messageBottomText.typeface = FontUtils.getCustomizeRegularFont(context)
            message.typeface = FontUtils.getCustomizeBoldFont(context)
            value.typeface = FontUtils.getCustomizeBoldFont(context)
            message.setTextColor(context.getColor(R.color.colorBlack))
            value.setTextColor(context.getColor(R.color.colorBlack))
            message.text = item?.planName
            // A new HomeScreen is built on every bind just to read HealthSavingsAccount; matching
            // plans show the account id in place of a plan-year range.
            if (item?.planName == HomeScreen().HealthSavingsAccount) {
                messageBottomText.text = item.accountId
            } else {
                messageBottomText.text = getBottomMessage(item)
            }
            value.text = item?.balanceFormat
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BenefitWalletCardItemRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // A null or empty list yields zero rows, and any exception while reading the size also
        // falls back to zero.
        return try {
            if (!planList.isNullOrEmpty()) {
                planList!!.size
            } else {
                0
            }
        } catch (e: java.lang.Exception) {
            0
        }
    }

    /**
     * A "clintname" of "wsi" shifts the range to July through June, so planYear "2025" reads "Jul
     * 2024 - Jun 2025". Any other value gives "Jan 2025 - Dec 2025".
     */
    private fun getBottomMessage(item: PlanDetailsModel?): String {
        val isWsi = sharedPrefHelper.getString("clintname") == "wsi"
         return if (isWsi) {
            "Jul ${getWsiStartYear(item?.planYear)} - Jun ${item?.planYear}"
        } else {
            "Jan ${item?.planYear} - Dec ${item?.planYear}"
        }
    }

    /**
     * Returns the year before endYear as text. A value that cannot be parsed is caught and
     * returned as it was given.
     */
    private fun getWsiStartYear(endYear: String?): String? {
        return  try {
            val year = endYear?.toInt()
            "${year?.minus(1)}"
        }catch (e: Exception){
            e.printStackTrace()
            endYear
        }

    }

}
