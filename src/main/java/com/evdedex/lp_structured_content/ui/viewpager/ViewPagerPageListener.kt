/*
 * Passes a ViewPager's scroll progress to an optional StructuredContentContainerOperations: the
 * page index, the fractional offset and the pixel offset. When the operations object is null,
 * scrolling triggers nothing beyond the base listener.
 */
package com.evdedex.lp_structured_content.ui.viewpager

import androidx.viewpager.widget.ViewPager

import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations

/**
 * A {@link ViewPager.OnPageChangeListener} notifying any registered {@link StructuredContentContainerOperations} of pager scroll events.
 *
 */
class ViewPagerPageListener(private val mStructuredContentContainerOperations: StructuredContentContainerOperations?) :
    ViewPager.SimpleOnPageChangeListener() {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Arguments map by position, so the pager position becomes initialPage, positionOffset
        // becomes scrollOffset and positionOffsetPixels becomes scrollId.
        mStructuredContentContainerOperations?.onCarouselScrolled(
            position,
            positionOffset,
            positionOffsetPixels
        )
    }

    companion object

}
