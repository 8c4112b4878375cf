/*
 * Gives the same swipe switch as CustomViewPager without the height wrapping. While the flag from
 * setSwipeEnabled is false, both touch overrides return false, so the pager ignores drags and
 * stays on its page.
 */
package com.rentatro.inc.lifeatwork.common.view.pager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * context must not be null, because the !! throws otherwise.
 */
class CustomViewPagerScanCard @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?
) : ViewPager(context!!, attrs) {
    private var enable = true
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (enable) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (enable) {
            super.onTouchEvent(event)
        } else false
    }

    fun setSwipeEnabled(enable: Boolean) {
        this.enable = enable
    }
}
