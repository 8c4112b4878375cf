/*
 * Shows a list of pension options as rows, each with its message text and an icon picked by
 * matching that text, and reports row taps back through IActivePensionAdapter. Row views are
 * inflated in onCreateViewHolder, where the optional branding tint is applied once. Each view
 * holder is then rebound per position from the list the adapter was given.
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
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionActiveModel
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor

class PensionActiveRecyclerViewAdapter(
    private var pensionActiveModel: ArrayList<PensionActiveModel>,
    private var iActivePensionAdapter: IActivePensionAdapter
) : RecyclerView.Adapter<PensionActiveRecyclerViewAdapter.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(pensionActiveModel[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FigerTipsItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // showBrandingColor is read only when a holder is created, so a later change reaches only
        // rows inflated afterwards. Recycled holders keep whatever tint they got at creation.
        if (showBrandingColor) {
            setBrandingColor(binding)
        }
        return ViewHolder(binding)
    }

    private fun setBrandingColor(binding: FigerTipsItemRowBinding) {
        val brandingViewsUtils = BrandingViews(binding.root.context)
        // Both row images get the same "hyperLinkColor" tint key.
        brandingViewsUtils.handleImageColor(binding.imageView, "hyperLinkColor")
        brandingViewsUtils.handleImageColor(binding.imageView1, "hyperLinkColor")
    }

    override fun getItemCount(): Int {
        return pensionActiveModel.size
    }

    inner class ViewHolder(itemView: FigerTipsItemRowBinding) : RecyclerView.ViewHolder(itemView.root) {
        /**
         * Set from the constructor and never cleared here, so the !! uses in bind find it
         * non-null.
         */
        private var binding: FigerTipsItemRowBinding? = itemView

        fun bind(item: PensionActiveModel) {
            binding?.tvTitle?.typeface = FontUtils.getCustomizeRegularFont(binding?.imageView?.context!!)
            // Matching is exact and case-sensitive: "Profile" gets ic_view_profile, while
            // "profile" falls through to ic_pension_other.
            when (item.message) {
                "View My Personal Info", "Personal Info", "Profile" -> {
                    binding!!.imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding?.imageView?.context!!,
                            R.drawable.ic_view_profile
                        )
                    )
                }
                "View My Pension Profile", "Pension Profile" -> {
                    binding!!.imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding?.imageView?.context!!,
                            R.drawable.ic_view_beneficiry
                        )
                    )
                }
                else -> binding!!.imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding?.imageView?.context!!,
                        R.drawable.ic_pension_other
                    )
                )
            }
            binding?.tvTitle?.text = item.message
            // The listener is replaced on every bind, so a recycled row reports its current item
            // rather than an earlier one.
            binding?.cvPlan?.setOnClickListener {
                // The text passed here is the one set from item.message just above.
                iActivePensionAdapter.onclickActiveOptions(
                    item, binding?.tvTitle?.text
                        .toString()
                )
            }
        }
    }
}
