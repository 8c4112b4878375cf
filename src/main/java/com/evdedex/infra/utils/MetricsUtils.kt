/*
 * Converts pixels to dp or sp by dividing by display density or its font-scaled density; for
 * example, 300px at density 3 is 100dp.
 */
package com.evdedex.infra.utils

import android.content.Context

object MetricsUtils {
	@JvmStatic
	fun convertPixelsToDp(px: Float, context: Context): Float {
		val resources = context.resources
		val metrics = resources.displayMetrics
		return px / (metrics.density)
	}

	@JvmStatic
	fun convertPixelsToSp(px: Float, context: Context): Float {
		val resources = context.resources
		val metrics = resources.displayMetrics
		return px / (metrics.scaledDensity)
	}
}
