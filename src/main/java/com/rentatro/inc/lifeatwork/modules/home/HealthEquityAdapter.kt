/*
 * Binds a possibly null list of savings account records to rows of the benefit wallet card layout
 * for a RecyclerView. For each row, onBindViewHolder picks a balance through getAmount, rounds it
 * and, when the result is numeric, formats it as US currency. It then turns the account type into
 * a label with getTypeMessage. The line under the label is the account id for type "HSA", and
 * otherwise a plan-year range from getBottomMessage whose months depend on the "clintname" value
 * read through SharedPrefHelper.
 */
package com.rentatro.inc.lifeatwork.modules.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.common.utils.TextValidatorUtils
import com.rentatro.inc.lifeatwork.databinding.BenefitWalletCardItemRowBinding
import com.rentatro.inc.lifeatwork.entities.home.healthEquity.SavingsAccountInfoModel
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper
import java.text.NumberFormat
import java.util.Locale

class HealthEquityAdapter(
    private var context: Context,
    private var savingsAccountInfoList: ArrayList<SavingsAccountInfoModel>?
) :
    RecyclerView.Adapter<HealthEquityAdapter.ViewHolder>() {

    /**
     * getTypeMessage and onBindViewHolder match this value exactly, but getAmount ignores case. So
     * a record typed "hsa" shows availableBalance while taking the label and bottom-text path of
     * the other types.
     */
    private val hsa = "HSA"
    private val sharedPrefHelper = SharedPrefHelper(context)

    inner class ViewHolder(itemView: BenefitWalletCardItemRowBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val binding: BenefitWalletCardItemRowBinding = itemView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = savingsAccountInfoList?.get(position)
        holder.binding.apply {
            // Fonts and colours are applied on every bind, so each recycled row gets the same
            // styling whatever it showed before.
            messageBottomText.typeface = FontUtils.getCustomizeRegularFont(context)
            message.typeface = FontUtils.getCustomizeBoldFont(context)
            value.typeface = FontUtils.getCustomizeBoldFont(context)
            message.setTextColor(context.getColor(R.color.colorBlack))
            value.setTextColor(context.getColor(R.color.colorBlack))
            var amount = TextValidatorUtils.getRoundOffValue(getAmount(item))
            try {
                if (TextValidatorUtils.isNumeric(amount)) {
                    // For example, a rounded value of 1234.5 becomes "$1,234.50". A non-numeric
                    // value, or one that throws while formatting, is shown as getRoundOffValue
                    // returned it.
                    amount = NumberFormat.getCurrencyInstance(Locale.US)
                        .format(amount?.toDouble())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            message.text = getTypeMessage(item?.type, item?.description?.trim())

            if (item?.type == hsa) {
                messageBottomText.text = item.accountId
            } else {
                messageBottomText.text = getBottomMessage(item)
            }
            value.text = "$amount"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BenefitWalletCardItemRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    private fun getAmount(model: SavingsAccountInfoModel?): String? {
        return if (model?.type.equals(hsa, ignoreCase = true)) {
            model?.availableBalance
        } else {
            model?.accountBalance
        }
    }

    override fun getItemCount(): Int {
        return if (!savingsAccountInfoList.isNullOrEmpty()) {
            savingsAccountInfoList!!.size
        } else {
            0
        }
    }

    /**
     * When "clintname" equals "wsi", a planYear of "2024" gives "Jul 2023 - Jun 2024". Any other
     * value gives "Jan 2024 - Dec 2024".
     */
    private fun getBottomMessage(item: SavingsAccountInfoModel?): String {
        val isWsi = sharedPrefHelper.getString("clintname") == "wsi"
         return if (isWsi) {
            "Jul ${getWsiStartYear(item?.planYear)} - Jun ${item?.planYear}"
        } else {
            "Jan ${item?.planYear} - Dec ${item?.planYear}"
        }
    }

    private fun getTypeMessage(type: String?, description: String?): String? {
       return when (type) {
            hsa -> {
                "Health Savings"
            }
            "HRA" -> {
                "Health Reimbursement"
            }
            "FSA" -> {
                // The check is case-sensitive, so only a description containing "Limited" with a
                // capital L yields the limited-purpose label.
                if (!description.isNullOrEmpty() && description.contains("Limited")) {
                    "Limited Purpose FSA"
                } else {
                    "Flexible Spending"
                }
            }
            "DCRA" -> {
                "Dependent Care"
            }
            "LPFSA" -> {
                "Limited Purpose FSA"
            }
           else -> {
               // Types not listed above pass through unchanged as the label, null included.
               type
           }
        }
    }


    /**
     * A planYear that does not parse as an integer, such as "abc", throws here and is returned
     * unchanged, giving "Jul abc - Jun abc".
     */
    private fun getWsiStartYear(endYear: String?): String? {
        return try {
            val year = endYear?.toInt()
            "${year?.minus(1)}"
        } catch (e: Exception) {
           e.printStackTrace()
           endYear
       }
    }

}
