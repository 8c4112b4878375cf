/*
 * Public entry point that passes every call on to one StructuredContentHandler created in the
 * constructor. Callers must call setContainer with a non-null layout before load, because the
 * handler throws when no container is set.
 */
package com.evdedex.lp_structured_content

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdedex.lp_structured_content.logger.StructuredContentLog
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener
import com.evdedex.lp_structured_content.ui.QRActionClickListener
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations

import org.json.JSONObject

class LPStructuredContent(context: Context,
                          globalListener: OnSCActionClickListener?,
                          quickRepliesActionClickListener: QRActionClickListener?,
                          operations: StructuredContentContainerOperations?) {

    /**
     * Created once per instance, so the container, listeners and operations given here are shared
     * by all later load calls.
     */
    private val structuredContentHandler: StructuredContentHandler = StructuredContentHandler(context, globalListener, quickRepliesActionClickListener, operations)

    fun load(jsonObject: JSONObject?) {
        structuredContentHandler.load(jsonObject)
    }

    fun isStructuredContentEmpty(jsonObject: JSONObject?): Boolean? {
        return structuredContentHandler.isStructuredContentEmpty(jsonObject)
    }

    /**
     * A null layout clears the container, which makes the next load throw.
     */
    fun setContainer(layout: ConstraintLayout?) {
        structuredContentHandler.setLayoutContainer(layout)
    }

    fun subscribeToLogs(structuredContentLog: StructuredContentLog) {
        structuredContentHandler.subscribeToLogs(structuredContentLog)
    }
}
