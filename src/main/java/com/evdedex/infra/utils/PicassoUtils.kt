/*
 * Hands out the process-wide Picasso singleton from Picasso.get(), so every caller shares its
 * cache and configuration.
 */
package com.evdedex.infra.utils

import android.content.Context
import com.squareup.picasso.Picasso

object PicassoUtils {
    /**
     * The Picasso instance images of the conversation load through.
     */
    @JvmStatic
    fun get(context: Context): Picasso = Picasso.get()
}
