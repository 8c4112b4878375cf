/*
 * Implements every StructuredContentContainerOperations callback as an empty body, so loading,
 * scrolling and quick-reply events have no effect.
 */
package com.evdedex.lp_structured_content.ui.visitor

import android.widget.ImageView

/**
 * A no-op implementation of the {@link StructuredContentContainerOperations} interface.
 *
 */
class NoOpStructuredContentContainerOperations : StructuredContentContainerOperations {

    override fun onStructuredContentLoaded() {
        // Ignore
    }

    /**
     * The image view is left as it is, and no load starts for imageUrl.
     */
    override fun startImageLoading(imageView: ImageView, imageUrl: String) {
        // Ignore
    }

    override fun onCarouselScrolled(initialPage: Int, scrollOffset: Float, scrollId: Int) {
        // Ignore
    }

    override fun onQuickRepliesLoaded() {}
}
