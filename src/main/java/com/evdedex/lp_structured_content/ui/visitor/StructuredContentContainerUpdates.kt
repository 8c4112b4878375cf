/*
 * ViewBuilderVisitor passes 1f when it adds a carousel, so the carousel spans the whole row.
 */
package com.evdedex.lp_structured_content.ui.visitor

/**
 * Lets the view builder resize the container that the built content goes into.
 */
interface StructuredContentContainerUpdates {

    fun onChangeContainerSize(matchConstraintPercentWidth: Float)
}
