/*
 * Shows a list of life events in a RecyclerView, one row per event, each row inflated from
 * life_event_layout. Binding sets a status icon from the event's status, tints the arrow when
 * branding colors are on, fills in the description and sends row taps back to the fragment's
 * openFragment.
 */
package com.rentatro.inc.lifeatwork.modules.lifeevents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatro.inc.lifeatwork.R
import com.rentatro.inc.lifeatwork.common.branding.BrandingViews
import com.rentatro.inc.lifeatwork.entities.lifeevents.LifeEvent
import com.rentatro.inc.lifeatwork.modules.landing.showBrandingColor

/**
 * Life Events Adapter class
 */
class LifeEventsAdapter(
    private val context: FragmentLifeEvents,
    private val lifeEventList: ArrayList<LifeEvent>
) : RecyclerView.Adapter<LifeEventsAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = lifeEventList[position]

        // A null or empty status, or the literal text "null", shows the active icon; any other
        // value, such as "pending", shows the pending icon.
        if (event.status.isNullOrEmpty() || event.status == "null"){
            holder.statusActive.visibility = View.VISIBLE
        }else holder.statusPending.visibility = View.VISIBLE

        // Applied only when the global showBrandingColor flag is set; otherwise the arrow keeps
        // its layout color.
        if (showBrandingColor)BrandingViews(holder.moreArrow.context).handleImageColor(
            holder.moreArrow,
            "hyperLinkColor"
        )
        holder.descTextView.text = event.description

        holder.rootLayout.setOnClickListener {
            context.openFragment(event)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.life_event_layout, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return lifeEventList.size
    }

    /**
     * Using the position as the view type gives each row its own type, so a holder is reused only
     * for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val descTextView: TextView = itemView.findViewById(R.id.life_event_desc)
        val rootLayout: FrameLayout = itemView.findViewById(R.id.life_event_parent_layout)
        val statusPending: ImageView = itemView.findViewById(R.id.life_event_pending)
        val statusActive: ImageView = itemView.findViewById(R.id.life_event_active)
        val moreArrow: ImageView = itemView.findViewById(R.id.life_event_more)
    }
}
