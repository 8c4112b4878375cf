package com.rentatro.inc.lifeatwork.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.ScrollHandle
import com.github.barteksc.pdfviewer.util.Util

/**
 * Scroll handle of the PDF viewer: a rounded tab with the current page number that follows the
 * scroll position and can be dragged. It sits on the right (bottom when swiping horizontally), or
 * on the left (top) when inverted, and hides itself a second after scrolling stops.
 */
@SuppressLint("ViewConstructor")
class CustomPDFScrollView(context: Context, private val inverted: Boolean) : RelativeLayout(context),
    ScrollHandle {

    private val textView = TextView(context)
    private var pdfView: PDFView? = null
    private var relativeHandlerMiddle = 0f
    private var currentPos = 0f
    private val hideHandler = Handler(Looper.getMainLooper())
    private val hidePageScrollerRunnable = Runnable { hide() }

    init {
        visibility = INVISIBLE
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TEXT_SIZE_DP)
        textView.gravity = Gravity.CENTER
    }

    override fun setupLayout(pdfView: PDFView) {
        val width: Int
        val height: Int
        val align: Int
        if (pdfView.isSwipeVertical) {
            width = HANDLE_LONG_DP
            height = HANDLE_SHORT_DP
            align = if (inverted) ALIGN_PARENT_LEFT else ALIGN_PARENT_RIGHT
        } else {
            width = HANDLE_SHORT_DP
            height = HANDLE_LONG_DP
            align = if (inverted) ALIGN_PARENT_TOP else ALIGN_PARENT_BOTTOM
        }
        background = createBackground(pdfView.isSwipeVertical)

        val layoutParams = LayoutParams(Util.getDP(context, width), Util.getDP(context, height))
        layoutParams.addRule(align)
        val textLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textLayoutParams.addRule(CENTER_IN_PARENT, TRUE)
        addView(textView, textLayoutParams)
        pdfView.addView(this, layoutParams)
        this.pdfView = pdfView
    }

    override fun destroyLayout() {
        pdfView?.removeView(this)
    }

    override fun setScroll(position: Float) {
        if (!shown()) {
            show()
        } else {
            hideHandler.removeCallbacks(hidePageScrollerRunnable)
        }
        pdfView?.let {
            setPosition((if (it.isSwipeVertical) it.height else it.width) * position)
        }
    }

    override fun hideDelayed() {
        hideHandler.postDelayed(hidePageScrollerRunnable, HIDE_DELAY_MS)
    }

    override fun setPageNum(pageNum: Int) {
        val text = pageNum.toString()
        if (textView.text.toString() != text) {
            textView.text = text
        }
    }

    override fun shown(): Boolean {
        return visibility == VISIBLE
    }

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide() {
        visibility = INVISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val pdf = pdfView
        if (pdf == null || pdf.pageCount <= 0 || pdf.documentFitsView()) {
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                pdf.stopFling()
                hideHandler.removeCallbacks(hidePageScrollerRunnable)
                currentPos = if (pdf.isSwipeVertical) event.rawY - y else event.rawX - x
                dragTo(pdf, event)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                dragTo(pdf, event)
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                hideDelayed()
                pdf.performPageSnap()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun dragTo(pdf: PDFView, event: MotionEvent) {
        if (pdf.isSwipeVertical) {
            setPosition(event.rawY - currentPos + relativeHandlerMiddle)
            pdf.setPositionOffset(relativeHandlerMiddle / height, false)
        } else {
            setPosition(event.rawX - currentPos + relativeHandlerMiddle)
            pdf.setPositionOffset(relativeHandlerMiddle / width, false)
        }
    }

    /**
     * Moves the handle so its middle is at pos, kept inside the PDF view.
     */
    private fun setPosition(pos: Float) {
        val pdf = pdfView ?: return
        if (pos.isInfinite() || pos.isNaN()) return
        val pdfViewSize = if (pdf.isSwipeVertical) pdf.height.toFloat() else pdf.width.toFloat()
        val handleSize = Util.getDP(context, HANDLE_SHORT_DP).toFloat()
        val position = (pos - relativeHandlerMiddle).coerceIn(0f, maxOf(0f, pdfViewSize - handleSize))
        if (pdf.isSwipeVertical) {
            y = position
        } else {
            x = position
        }
        calculateMiddle(pdf)
        invalidate()
    }

    private fun calculateMiddle(pdf: PDFView) {
        val pos: Float
        val viewSize: Float
        val pdfViewSize: Float
        if (pdf.isSwipeVertical) {
            pos = y
            viewSize = height.toFloat()
            pdfViewSize = pdf.height.toFloat()
        } else {
            pos = x
            viewSize = width.toFloat()
            pdfViewSize = pdf.width.toFloat()
        }
        relativeHandlerMiddle = (pos + relativeHandlerMiddle) / pdfViewSize * viewSize
    }

    /**
     * Rounded on the side that faces the page, flat against the edge of the viewer.
     */
    private fun createBackground(swipeVertical: Boolean): GradientDrawable {
        val radius = Util.getDP(context, CORNER_RADIUS_DP).toFloat()
        val radii = when {
            swipeVertical && inverted -> floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
            swipeVertical -> floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            inverted -> floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
            else -> floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        }
        return GradientDrawable().apply {
            setColor(HANDLE_COLOR)
            cornerRadii = radii
        }
    }

    companion object {
        private const val HANDLE_LONG_DP = 65
        private const val HANDLE_SHORT_DP = 40
        private const val CORNER_RADIUS_DP = 20
        private const val TEXT_SIZE_DP = 16f
        private const val HIDE_DELAY_MS = 1000L
        private val HANDLE_COLOR = Color.parseColor("#99000000")
    }
}
