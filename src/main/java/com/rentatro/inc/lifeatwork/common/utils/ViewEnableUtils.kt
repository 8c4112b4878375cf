/*
 * Makes a TabLayout's tabs ignore touches by replacing each tab view's touch listener.
 */
package com.rentatro.inc.lifeatwork.common.utils

import android.widget.LinearLayout
import com.google.android.material.tabs.TabLayout

object ViewEnableUtils {

    fun disableTabClickListener(tabLayout: TabLayout) {
        // Assumes the first child is the LinearLayout tab strip; otherwise the cast throws.
        val tabStrip = tabLayout.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            // Consume every touch so the tab cannot be selected.
            tabStrip.getChildAt(i)
                .setOnTouchListener { _, _ -> true }
        }
    }
}
