/*
 * Shows license entries in a RecyclerView, one row per position across three parallel string
 * arrays of titles, types and descriptions. Each row's binding is inflated in onCreateViewHolder
 * and kept in the ViewHolder. onBindViewHolder then sets fonts and text from the same index in all
 * three arrays.
 */
package com.rentatro.inc.lifeatwork.modules.thirdpartylicenses

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.databinding.LicenseAgreementItemBinding
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor

class ThirdPartyLicensesAdapter(
    private val mContext: Context,
    private val licenseTitleArray: Array<String>,
    private val licenseTypeArray: Array<String>,
    private val licenseDescriptionArray: Array<String>
) : RecyclerView.Adapter<ThirdPartyLicensesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LicenseAgreementItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // below line is to disable layout recycle.
        holder.setIsRecyclable(false)
        // below line is to set typeface.
        holder.binding?.licenseTitle?.typeface =
            holder.binding?.licenseTitle?.context?.let { FontUtils.getCustomizeSemiBoldFont(it) }
        holder.binding?.licenseType?.typeface =
            holder.binding?.licenseType?.context?.let { FontUtils.getCustomizeRegularFont(it) }
        holder.binding?.licenseDescription?.typeface =
            holder.binding?.licenseDescription?.context?.let { FontUtils.getCustomizeRegularFont(it) }

        // below line is to set text.
        holder.binding?.licenseTitle?.text = licenseTitleArray[position]
        // The type line is the licenses_type string resource followed directly by the entry's
        // type, with no separator added here, so any spacing must come from the resource text.
        holder.binding?.licenseType?.text =
            "${mContext.getString(R.string.licenses_type)}${licenseTypeArray[position]}"
        holder.binding?.licenseDescription?.text = licenseDescriptionArray[position]
        // When the shared showBrandingColor flag is set, the description's link color is restyled
        // with the hyperLinkColor key; otherwise it keeps the color it was inflated with.
        if (showBrandingColor) {
            BrandingViews(holder.binding?.licenseDescription?.context).handleTextViewLinkColor(holder.binding?.licenseDescription,"hyperLinkColor")
        }
    }

    /**
     * Only titles are counted, so the type and description arrays must hold at least as many
     * entries, or binding a row throws an index error.
     */
    override fun getItemCount(): Int {
        return licenseTitleArray.size
    }

    class ViewHolder(itemView: LicenseAgreementItemBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        var binding: LicenseAgreementItemBinding? = itemView
            private set
    }
}
