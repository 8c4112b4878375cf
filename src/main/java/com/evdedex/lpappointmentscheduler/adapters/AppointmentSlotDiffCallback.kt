/*
 * Lets DiffUtil match slots across list updates by AppointmentSlot equality, and rebind a matched
 * slot only when its title, description or image URL changed.
 */
package com.evdedex.lpappointmentscheduler.adapters

import androidx.recyclerview.widget.DiffUtil
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

/**
 * A slot is the same item while its type, id and times are (AppointmentSlot.equals); its contents
 * are the same while the texts and image shown for it are too.
 */
internal class AppointmentSlotDiffCallback : DiffUtil.ItemCallback<AppointmentSlot>() {

    override fun areItemsTheSame(oldItem: AppointmentSlot, newItem: AppointmentSlot) = oldItem == newItem

    /**
     * An equal slot whose title changed stays in place and is rebound, rather than being removed
     * and inserted.
     */
    override fun areContentsTheSame(oldItem: AppointmentSlot, newItem: AppointmentSlot) =
        oldItem.title == newItem.title && oldItem.description == newItem.description && oldItem.imageURL == newItem.imageURL
}
