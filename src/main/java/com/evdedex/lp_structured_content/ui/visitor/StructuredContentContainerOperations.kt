/*
 * ViewBuilderVisitor calls startImageLoading when no pager loader is set and onQuickRepliesLoaded
 * after adding quick replies. Carousels hand this object to their page listener.
 */
package com.evdedex.lp_structured_content.ui.visitor

import android.widget.ImageView

/**
 * Implemented by the view that holds the structured content: it is told when content is built and
 * loads its images.
 */
interface StructuredContentContainerOperations {

    fun onStructuredContentLoaded()

    fun startImageLoading(imageView: ImageView, imageUrl: String)

    fun onCarouselScrolled(initialPage: Int, scrollOffset: Float, scrollId: Int)

    fun onQuickRepliesLoaded()
}
