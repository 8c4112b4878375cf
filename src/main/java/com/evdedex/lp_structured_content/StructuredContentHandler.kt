/*
 * Parses structured-content JSON into an element tree, builds views from it with a
 * ViewBuilderVisitor, and adds them to a ConstraintLayout container. It then sets the container's
 * accessibility description. The container must be set through setLayoutContainer before load. The
 * visitor receives this handler as StructuredContentContainerUpdates and can call
 * onChangeContainerSize to change the container's percent width. Failures inside load are logged
 * through SCLogHandler rather than thrown.
 */
package com.evdedex.lp_structured_content

import android.content.Context
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdedex.lp_structured_content.data.model.elements.BaseElement
import com.evdedex.lp_structured_content.data.model.elements.SimpleElement
import com.evdedex.lp_structured_content.data.model.elements.complex.CarouselElement
import com.evdedex.lp_structured_content.data.parsers.ElementParser
import com.evdedex.lp_structured_content.logger.SCLogHandler
import com.evdedex.lp_structured_content.logger.StructuredContentLog
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener
import com.evdedex.lp_structured_content.ui.QRActionClickListener
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerUpdates
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor

import org.json.JSONObject

internal class StructuredContentHandler(private val context: Context,
                               private val globalListener: OnSCActionClickListener?,
                               private val quickRepliesActionClickListener: QRActionClickListener?,
                               private val structuredContentContainerOperations: StructuredContentContainerOperations?) : StructuredContentContainerUpdates {

    /**
     * The tree parsed by the latest load, replaced on each call, and null when parsing failed.
     */
    private var structuredContentElement: SimpleElement? = null
    /**
     * Null until setLayoutContainer is called with a layout; load checks it first.
     */
    private var mStructuredContentContainer: ConstraintLayout? = null

    companion object {
        private const val TAG = "StructuredContentHandler"
    }

    fun isStructuredContentEmpty(jsonObject: JSONObject?): Boolean {
        return ElementParser.isStructuredContentEmpty(jsonObject)
    }

    fun load(jsonObject: JSONObject?) {

        // Thrown before the try block, so this reaches the caller, while errors from parsing or
        // building are only logged.
        if (mStructuredContentContainer == null) {
            throw IllegalArgumentException("Cannot load Structured Content data. Missing layout container")
        }
        // Any exception from here on is caught and logged. The container may then hold a view
        // added before the failure.
        try {
            // Parse & prepare data
            structuredContentElement = ElementParser.parse(jsonObject)

            // Build UI
            val viewBuilderVisitor = ViewBuilderVisitor(context, globalListener, structuredContentContainerOperations, this)
            // The quick-replies listener is handed to the visitor only when one was supplied.
            quickRepliesActionClickListener?.let { listener -> viewBuilderVisitor.setQuickRepliesActionListener(listener) }
            // When parsing returned null (unknown type or bad JSON), nothing is visited, but the
            // visitor's viewGroup is still added below.
            structuredContentElement?.accept(viewBuilderVisitor)

            // Nothing is removed from the container here, so each load appends another view group.
            mStructuredContentContainer?.addView(viewBuilderVisitor.viewGroup)
            // Called after the view is added, so the operations callback runs once the content is
            // in the container.
            structuredContentContainerOperations?.onStructuredContentLoaded()

            // construct top level container description
            // if quick replies, don't add any, since they will have their own description
            val customContainerContentDescription: CharSequence? =
                structuredContentElement?.let { baseElement ->
                    (if (quickRepliesActionClickListener != null) null else baseElement)?.let { visibleBaseElement ->
                        constructContainerDescription(visibleBaseElement, viewBuilderVisitor.viewGroup)
                    }
                    // no default description for elements like quick replies
                } ?: viewBuilderVisitor.viewGroup.contentDescription

            // When a quick-replies listener is set, or parsing gave null, the description falls
            // back to the view group's own. Otherwise, a carousel of 3 items gets the plural
            // string with 3.
            mStructuredContentContainer?.contentDescription = customContainerContentDescription

        } catch (e: Exception) {
            // Only the exception's text is logged; load still returns normally.
            SCLogHandler.e(TAG, "Failed to load structured content: $e")
        }
    }

    private fun constructContainerDescription(structuredContentElement: BaseElement, viewGroup: ViewGroup): String{
        // Any element that is not a carousel takes the singular text filled with the view group's
        // description, or an empty string when that is null.
        val isCarousel : Boolean = structuredContentElement is CarouselElement
        val customContentDescription: String =
            if(isCarousel)
                // Counts the carousel's items: 1 or fewer uses the single-element text with the
                // view group's description, more than 1 use the plural text with the count, e.g. 3
                // items gives the plural string with 3.
                with((structuredContentElement as CarouselElement).elementList.size){
                    if(this <= 1){
                        // singular
                        context.getString(R.string.lp_sc_single_element, viewGroup.contentDescription ?: "")
                    }else{
                        // plural
                        context.getString(R.string.lp_sc_plural_elements, this)
                    }
                }
            else
                // singular
                context.getString(R.string.lp_sc_single_element, viewGroup.contentDescription ?: "")
        return customContentDescription
    }

    fun setLayoutContainer(layout: ConstraintLayout?) {
        mStructuredContentContainer = layout
    }

    fun subscribeToLogs(structuredContentLog: StructuredContentLog) {
        SCLogHandler.addSubscription(structuredContentLog)
    }

    /**
     * Called back by the visitor through StructuredContentContainerUpdates.
     */
    override fun onChangeContainerSize(matchConstraintPercentWidth: Float) {
        SCLogHandler.i(TAG, "Setting up percent width of structured content container")
        // This cast is outside any try. It throws when no container is set or when its layout
        // params are not ConstraintLayout.LayoutParams.
        val layoutParams: ConstraintLayout.LayoutParams = mStructuredContentContainer?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.matchConstraintPercentWidth = matchConstraintPercentWidth

        // Changing the params alone does not re-measure the view; requestLayout makes the new
        // percent width take effect.
        mStructuredContentContainer?.requestLayout()
    }

}
