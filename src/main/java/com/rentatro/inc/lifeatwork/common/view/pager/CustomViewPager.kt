/*
 * A ViewPager whose paging can be switched off and whose height follows its tallest page. Both
 * touch overrides check the flag set through setSwipeEnabled. While it is false they return false,
 * so the pager neither intercepts nor handles a drag. onMeasure measures every child before the
 * pager measures itself.
 */
package com.rentatro.inc.lifeatwork.common.view.pager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    private var enable = true

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (enable) {
            super.onInterceptTouchEvent(event)
        } else false
    }

    // Wraps its height to the tallest child.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        try {
            var height = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // Each child gets the pager's own width spec but an UNSPECIFIED height, so it
                // reports its natural height.
                child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val h = child.measuredHeight
                if (h > height) height = h
            }
            // If the tallest child is 0 (no children, or all empty), the parent's spec is kept.
            // Children of 120 and 300 px give an EXACTLY 300 spec instead.
            if (height != 0) {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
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
