/*
 * Binds appointment slots into list rows and keeps one row highlighted as the selected one. The
 * ListAdapter diffs submitted slot lists with AppointmentSlotDiffCallback, creates rows through
 * ViewHolder.from and fills them in bind, which reads display flags and any stored selection from
 * the shared LPAppointmentInfo. A row click clears the highlight on the last clicked holder,
 * highlights the new row, reports its slot to LPAppointmentInfo and remembers that holder.
 * Recycled holders lose their highlight, so a reused row starts plain unless bind finds its slot
 * is the stored selection.
 */
package com.evdedex.lpappointmentscheduler.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.databinding.AppointmentListItemBinding
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils

/**
 * Adapter class to provide the required appointment views to the RecyclerView.
 */
internal class LPAppointmentListAdapter(private val lpAppointmentInfo: LPAppointmentInfo) :
    ListAdapter<AppointmentSlot, LPAppointmentListAdapter.ViewHolder>(
        AppointmentSlotDiffCallback()
    ) {

    /**
     * Holder whose row was last clicked; it stays uninitialized until the first click, which is
     * why the click handler checks isInitialized before using it.
     */
    lateinit var selectedViewHolder: ViewHolder

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, lpAppointmentInfo)
        // The listener is replaced on every bind, so it always captures the slot currently shown
        // by this holder.
        holder.itemView.setOnClickListener {
            if (this::selectedViewHolder.isInitialized) {
                selectedViewHolder.clearSelected()
            }
            // Order matters: the old highlight is cleared first, then the new row is highlighted
            // and reported, and only then is the holder stored for the next click.
            holder.setSelected()
            lpAppointmentInfo.notifyAppointmentSelected(item)
            selectedViewHolder = holder
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder.from(parent)

    /**
     * Resetting here matters because bind only ever sets the highlight and never clears it, so
     * without this a reused holder could keep selected colors for an unselected slot.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if (holder.isItemSelected) {
            holder.clearSelected()
        }
    }

    class ViewHolder private constructor(private val binding: AppointmentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Only setSelected, clearSelected and bind change this, since the setter is private.
         */
        var isItemSelected: Boolean = false
            private set

        fun bind(item: AppointmentSlot, lpAppointmentInfo: LPAppointmentInfo) {
            val selectedAppointmentSlot: AppointmentSlot? = lpAppointmentInfo.selectedAppointmentSlot

            // With text hidden, title and description are collapsed and their contents are not set
            // at all.
            if (lpAppointmentInfo.shouldHideText) {
                binding.appointmentTitle.visibility = View.GONE
                binding.appointmentDescription.visibility = View.GONE
            } else {
                binding.appointmentTitle.text = item.title.toString()
                // A null or empty description collapses its view; otherwise it is made visible
                // again, since a recycled row may have had it collapsed.
                if (item.description.isNullOrEmpty())
                    binding.appointmentDescription.visibility = View.GONE
                else {
                    binding.appointmentDescription.text = item.description.toString()
                    binding.appointmentDescription.visibility = View.VISIBLE
                }
            }

            val timeFormat = itemView.context.getString(R.string.lp_appointment_time_format)
            // An endTime of zero or less counts as no end: endTime 0 shows only the start time,
            // while a positive value gives "start - end" using the same format.
            val endTimeText =
                if (item.endTime > 0) " - ${AppointmentUtils.getTimeText(
                    item.endTime,
                    timeFormat,
                    itemView.context
                )}" else ""
            val time =
                "${AppointmentUtils.getTimeText(item.startTime, timeFormat, itemView.context)}$endTimeText"
            binding.appointmentTime.text = time

            // When both images and text are hidden only the time remains, so its horizontal bias
            // of 0.5 centers it in the row.
            if (lpAppointmentInfo.shouldHideImages && lpAppointmentInfo.shouldHideText) {
                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.root)
                constraintSet.setHorizontalBias(binding.appointmentTime.id, 0.5f)
                constraintSet.applyTo(binding.root)
            }

            if (lpAppointmentInfo.shouldHideImages)
                binding.appointmentImage.visibility = View.GONE
            else {
                // The image is loaded only when appointmentSchedulerOperations is non-null;
                // otherwise the image view is left unchanged.
                lpAppointmentInfo.appointmentSchedulerOperations?.startImageLoading(
                    binding.appointmentImage,
                    item.imageURL
                )
            }

            // Restores the highlight for the slot already stored as selected in lpAppointmentInfo,
            // for example when that row is rebound after scrolling, using AppointmentSlot
            // equality.
            if (selectedAppointmentSlot != null && selectedAppointmentSlot == item) {
                setSelected()
                isItemSelected = true
            }
        }

        /**
         * Title and description share the selected title color, while the time gets its own
         * selected color.
         */
        fun setSelected() {
            isItemSelected = true
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_selected_background_color
                )
            )

            binding.appointmentTitle.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_selected_title_text_color
                )
            )

            binding.appointmentDescription.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_selected_title_text_color
                )
            )

            binding.appointmentTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_selected_time_text_color
                )
            )
        }

        /**
         * Mirrors setSelected, restoring the scheduler background and the normal title and time
         * colors.
         */
        fun clearSelected() {
            isItemSelected = false
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_scheduler_background_color
                )
            )

            binding.appointmentTitle.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_title_text_color
                )
            )

            binding.appointmentDescription.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_title_text_color
                )
            )

            binding.appointmentTime.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.lp_appointment_time_text_color
                )
            )
        }

        companion object {
            /**
             * Inflates with attachToRoot false because RecyclerView attaches the row to the list
             * itself.
             */
            fun from(parent: ViewGroup): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = AppointmentListItemBinding.inflate(layoutInflater, parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
