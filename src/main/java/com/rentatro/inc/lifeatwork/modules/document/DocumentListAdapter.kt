/*
 * Shows a list of DocumentModel items as rows of topic, category, date and status, and reports a
 * tapped row to the listener. onCreateViewHolder inflates a row binding, and onBindViewHolder
 * fills it through ViewHolder.bind and sets the row's click handler.
 */
package com.rentatro.inc.lifeatwork.modules.document

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.common.utils.FontUtils
import com.rentatro.inc.lifeatwork.databinding.LayoutDocumentRowItemBinding
import com.rentatro.inc.lifeatwork.entities.document.DocumentModel
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor

class DocumentListAdapter(
    private var itemList: List<DocumentModel>,
    private val iDocumentListener: IDocumentListener
) : RecyclerView.Adapter<DocumentListAdapter.ViewHolder>() {

    fun interface IDocumentListener {
        /**
         * The adapter's only call passes true for isDetails, along with the tapped model and its
         * bind-time position.
         */
        fun onClickDocumentDetails(isDetails: Boolean, model: DocumentModel, position: Int)
    }

    inner class ViewHolder(
        itemView: LayoutDocumentRowItemBinding
    ) : RecyclerView.ViewHolder(itemView.root)
    {
        /**
         * Nullable, so every access below goes through safe calls.
         */
        private var binding: LayoutDocumentRowItemBinding? = itemView

        fun bind(item: DocumentModel)
        {
            // Fonts are reapplied on each bind because recycled rows reuse the same views.
            binding?.topic?.typeface =
                FontUtils.getCustomizeRegularFont(itemView.context)
            binding?.category?.typeface =
                FontUtils.getCustomizeBoldFont(itemView.context)
            binding?.date?.typeface =
                FontUtils.getCustomizeRegularFont(itemView.context)
            binding?.status?.typeface =
                FontUtils.getCustomizeRegularFont(itemView.context)
            binding?.topic?.text = item.topic
            binding?.category?.text = item.category
            binding?.date?.text = item.createdDate
            binding?.status?.text = item.status

            // When the top-level branding flag is set, the arrow is tinted with the
            // "hyperLinkColor" key through a new BrandingViews made on each bind.
            if (showBrandingColor)
            {
                val views = BrandingViews(binding?.imgArrow?.context)
                binding?.imgArrow?.let {
                    views.handleImageColor(it, "hyperLinkColor")
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val model = itemList[position]
        holder.bind(model)

        // The lambda captures the model and position of this bind, so the listener gets those
        // values and not the holder's current adapter position.
        holder.itemView.setOnClickListener { view: View? ->
            iDocumentListener.onClickDocumentDetails(true, model, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Inflating against the parent with attachToRoot false gives the row its layout params,
        // and RecyclerView attaches it itself.
        val rowItemBinding = LayoutDocumentRowItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ),
            parent,
            false
        )
        return ViewHolder(rowItemBinding)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
