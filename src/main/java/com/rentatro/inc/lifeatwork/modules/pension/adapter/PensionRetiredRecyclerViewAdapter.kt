/*
 * Binds a list of pension options for a retired member into rows of the FigerTipsItemRow layout,
 * each showing a title and an icon chosen from the title text. Rows are inflated in
 * onCreateViewHolder, where the branding tint is applied once per inflated row, and are filled in
 * by the holder's bind. A tap on a row's card hands the item and its shown title to the
 * IRetiredPensionAdapter callback. The list is read by position and is not changed here.
 */
package com.rentatro.inc.lifeatwork.modules.pension.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.databinding.FigerTipsItemRowBinding
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionRetiredModel
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor

class PensionRetiredRecyclerViewAdapter(
    private val pensionRetiredModel: ArrayList<PensionRetiredModel>,
    private val iRetiredPensionAdapter: IRetiredPensionAdapter,
) :
    RecyclerView.Adapter<PensionRetiredRecyclerViewAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(pensionRetiredModel[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FigerTipsItemRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Branding is applied only when a row is created, so recycled holders keep the tint
        // without it being repeated in bind.
        if (showBrandingColor) setBrandingColor(binding)
        return ViewHolder(binding)
    }

    private fun setBrandingColor(binding: FigerTipsItemRowBinding) {
        BrandingViews(binding.root.context).apply {
            handleImageColor(binding.imageView, "hyperLinkColor")
            handleImageColor(binding.imageView1, "hyperLinkColor")

        }
    }

    override fun getItemCount(): Int {
        return pensionRetiredModel.size
    }

    inner class ViewHolder(itemView: FigerTipsItemRowBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        private var binding: FigerTipsItemRowBinding? = itemView

        fun bind(item: PensionRetiredModel) {
            binding?.tvTitle?.typeface =
                FontUtils.getCustomizeRegularFont(binding!!.imageView.context)
            // Icons are picked by exact title text, so these strings must match the messages the
            // pension presenter sets; any other title, for example "Loans", gets the generic
            // pension icon.
            val img = when (item.message) {
                "Pension Benefit Verification" -> R.drawable.ic_pension_benefit
                "View My Personal Info", "Personal Info", "Profile" -> R.drawable.ic_view_profile
                "View/Change My Tax Withholding", "Tax Withholding" -> R.drawable.ic_pension_benefits
                "View My Pension Profile", "Pension Profile" -> R.drawable.ic_view_beneficiry
                "View/Change My Direct Deposit", "Direct Deposit" -> R.drawable.ic_holdings
                else -> R.drawable.ic_pension_other
            }
            binding!!.imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    binding!!.imageView.context,
                    img
                )
            )
            binding?.tvTitle?.text = item.message
            // The title passed on is the text just set from item.message, so both arguments
            // normally carry the same text.
            binding?.cvPlan?.setOnClickListener {
                iRetiredPensionAdapter.onclickRetireOptions(
                    item,
                    binding?.tvTitle?.text.toString()
                )
            }
        }

    }

}
