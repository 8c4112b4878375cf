/*
 * Decides for each touch whether links react. If the behavior reports selectable text, or the
 * touch falls outside the drawn text of its line, the selection is cleared and Touch handles
 * scrolling. Otherwise LinkMovementMethod handles the touch and may fire a link.
 */
package com.evdedex.infra.messaging_ui.view.adapter

import android.graphics.RectF
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.view.MotionEvent
import android.widget.TextView
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior

@SuppressWarnings("unused", "MemberVisibilityCanBePrivate")
class ContextualMovementMethod(private val contextualActionBehavior: ContextualActionBehavior?) : LinkMovementMethod() {
    /**
     * It calculates the bounds of a single line of the multiline text.
     */
    private fun getLineBounds(layout: Layout, line: Int): RectF {
        // Spans only the drawn text of the line, so blank space after a short line is outside it.
        val bounds = RectF().apply {
            left = layout.getLineLeft(line)
            top = layout.getLineTop(line).toFloat()
            right = layout.getLineLeft(line) + layout.getLineWidth(line)
            bottom = layout.getLineBottom(line).toFloat()
        }

        return bounds
    }

    @SuppressWarnings("CascadeIf")
    private fun isActionHandled(widget: TextView, event: MotionEvent): Boolean {
        val touchX: Float = event.getX()
        val touchY: Float = event.getY()

        // Converts view coordinates to layout coordinates by removing padding and adding scroll.
        val x: Float = touchX - widget.getTotalPaddingLeft() + widget.getScrollX()
        val y: Float = touchY - widget.getTotalPaddingTop() + widget.getScrollY()

        // getLineForVertical clamps to the nearest line, so a tap below or beside the text still
        // maps to a line. The bounds check rejects it: for a line starting at 0 with width 120, x
        // 150 fails.
        val line = widget.getLayout().getLineForVertical(y.toInt())

        val lineRect = getLineBounds(line = line, layout = widget.layout)

        // Whether the touch falls within the bounds of the touched text line.
        return lineRect.contains(x, y)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // A null behavior counts as not selectable, so the touch takes the link path.
        return if (contextualActionBehavior?.isSelectable() == true) {
            (widget.getText() as? Spannable)?.let { Selection.removeSelection(it) }
            Touch.onTouchEvent(widget, buffer, event)
        } else {
            if (isActionHandled(widget, event)) {
                super.onTouchEvent(widget, buffer, event)
            } else {
                (widget.getText() as? Spannable)?.let { Selection.removeSelection(it) }
                Touch.onTouchEvent(widget, buffer, event)
            }
        }
    }
}
