/*
 * Adapter that lists benefit cards. Each row shows a title, an icon for the card type and a nested
 * CardViewPagerAdapter pager with tab indicators. The adapter passes itself to each pager as its
 * ICardViewAdapter, so a tap inside a pager returns through onClickImage and is forwarded to the
 * host's showCardInPopup. Each row's more-option button reports its row position through
 * moreOptionClicked. The last button tapped is remembered in preImageButton, which is shared by
 * all rows.
 */
package com.rentatro.inc.lifeatwork.modules.idcard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.utils.ViewEnableUtils
import com.rentatro.inc.lifeatwork.databinding.CardListItemRowBinding
import com.rentatro.inc.lifeatwork.entities.idcard.BenefitCardEntryModel
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor

class CardListAdapter(
    private val context: Context,
    benefitCardEntities: List<BenefitCardEntryModel>,
    private val imageCaptureAdapterInterface: ImageCaptureAdapterInterface,
    ) : RecyclerView.Adapter<CardListAdapter.ImageCapturedViewHolder>(),
    CardViewPagerAdapter.ICardViewAdapter {

    /**
     * Button from the row whose more-option was tapped last, or null before any tap.
     */
    private var preImageButton: ImageButton? = null
    private val benefitCardEntity: List<BenefitCardEntryModel> = benefitCardEntities

    interface ImageCaptureAdapterInterface {
        fun moreOptionClicked(position: Int)
        fun showCardInPopup(
            position: Int,
            cardModelEntity: BenefitCardEntryModel
        )
    }

    inner class ImageCapturedViewHolder(itemView: CardListItemRowBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        var binding: CardListItemRowBinding? = null
            private set

        /**
         * Swiping is turned off here, and tab clicks are turned off at bind time, so a user can
         * move between pages neither by swiping nor by tapping tabs.
         */
        init {
            binding = itemView
            itemView.viewpager?.setSwipeEnabled(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageCapturedViewHolder {
        val binding = CardListItemRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Branding is applied once per created holder, not on every bind.
        if (showBrandingColor) {
            setBrandingColor(binding)
        }
        return ImageCapturedViewHolder(binding)
    }

    private fun setBrandingColor(binding: CardListItemRowBinding) {
        BrandingViews(binding.root.context).apply {
            handleImageButton(binding.imgShare, "hyperLinkColor")
        }
    }

    override fun onBindViewHolder(holder: ImageCapturedViewHolder, position: Int) {
        val model = benefitCardEntity[position]
        holder.binding?.tvTitle?.text = model.cardType
        // The icon is chosen by comparing cardType with the localized strings. For example, a type
        // that equals the R.string.vision text gets ic_vision. Any type that matches none of them,
        // including an empty one, gets ic_health.
        if (model.cardType == context.getString(R.string.dental)) {
            holder.binding?.imgIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_dental
                )
            )
        } else if (model.cardType == context.getString(R.string.vision)) {
            holder.binding?.imgIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_vision
                )
            )
        } else if (model.cardType == context.getString(R.string.other)) {
            holder.binding?.imgIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_other
                )
            )
        } else {
            holder.binding?.imgIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_health
                )
            )
        }

        var isUrlVisible = false

        // Notes show only when cardNote has text other than whitespace. For example, "  " passes
        // the first checks, but after trim it is empty, so the flag stays false.
        if (!model.cardNote.equals("",true) && model.cardNote.isNotEmpty()){
                isUrlVisible = model.cardNote.trim().isNotEmpty()
            }
        val pagerAdapter = CardViewPagerAdapter(context, model, this, showNotes = isUrlVisible)
        holder.binding?.viewpager?.let {
            it.adapter = pagerAdapter
        }
        // The true argument makes the tabs refresh when the pager's adapter data changes.
        holder.binding?.tabLayout?.setupWithViewPager(holder.binding?.viewpager, true)
        holder.binding?.tabLayout?.let {
            ViewEnableUtils.disableTabClickListener(it) // disable tab click
        }

        // The position reported is the one captured when this row was bound. The previously tapped
        // button and this one both get ic_more_active, and then this button becomes the remembered
        // one.
        holder.binding?.imgShare?.setOnClickListener {
            if (preImageButton != null)
                preImageButton?.setImageResource(R.drawable.ic_more_active)

            holder.binding?.imgShare?.setImageResource(R.drawable.ic_more_active)
            preImageButton = holder.binding?.imgShare
            imageCaptureAdapterInterface.moreOptionClicked(position)
        }

    }

    override fun getItemCount() = benefitCardEntity.size

    /**
     * The model must not be null, because the forced unwrap throws before the host is called.
     */
    override fun onClickImage(position: Int, model: BenefitCardEntryModel?) {
        imageCaptureAdapterInterface.showCardInPopup(position, model!!)
    }

}
