/*
 * Keeps the zoom in a private Matrix. The first pinch copies the current imageMatrix into it,
 * saves the scale type and switches to ScaleType.MATRIX. After that, every pinch step and
 * single-finger drag post-multiplies the matrix, re-clamps it with keepImageInView and assigns it
 * back as imageMatrix. currentScale tracks the total zoom apart from the matrix: drags act only
 * above 1x, and ending a pinch at 1x calls resetZoom. gestureHandled marks a gesture as a pinch or
 * a drag, so that its ACTION_UP becomes a cancel instead of a click.
 */
package com.rentatro.inc.lifeatwork.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that can be pinch-zoomed (1x to 4x) and, while zoomed, dragged. Zooming starts from
 * the image as laid out by the scale type; back at 1x that scale type is restored. A plain tap
 * still reaches the click listener.
 */
class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var zoomEnabled = true
    /**
     * Total zoom relative to the laid-out image, held between MIN_SCALE and MAX_SCALE by onScale.
     */
    private var currentScale = MIN_SCALE
    /**
     * Non-null exactly while the matrix zoom is active. It holds the scale type that resetZoom
     * restores.
     */
    private var layoutScaleType: ScaleType? = null
    private val zoomMatrix = Matrix()
    /**
     * Position of the tracked finger at the previous applied move; a drag moves the image by the
     * difference from it.
     */
    private val lastTouch = PointF()
    private var gestureHandled = false
    /**
     * Distance a finger must move before a single-finger move counts as a drag rather than a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val scaleDetector = ScaleGestureDetector(context, ScaleListener())

    fun setZoomEnabled(enabled: Boolean) {
        zoomEnabled = enabled
        if (!enabled) {
            resetZoom()
        }
    }

    /**
     * Only the scale type and the counter are reset. zoomMatrix is left as it is, because the next
     * pinch finds layoutScaleType null again and overwrites the matrix from imageMatrix.
     */
    fun resetZoom() {
        layoutScaleType?.let { scaleType = it }
        layoutScaleType = null
        currentScale = MIN_SCALE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With zoom off or no image, touches are handled as plain view touches, so the click
        // listener works as usual.
        if (!zoomEnabled || drawable == null) {
            return super.onTouchEvent(event)
        }
        // The detector sees every event first, so a starting pinch sets isInProgress before the
        // drag check below.
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                gestureHandled = false
                lastTouch.set(event.x, event.y)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The finger left on the screen continues the drag from where it is.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastTouch.set(event.getX(remaining), event.getY(remaining))
            }
            MotionEvent.ACTION_MOVE -> {
                // A drag needs three things: the image is zoomed in, no pinch is running, and
                // exactly one finger is down.
                if (currentScale > MIN_SCALE && !scaleDetector.isInProgress && event.pointerCount == 1) {
                    val dx = event.x - lastTouch.x
                    val dy = event.y - lastTouch.y
                    // Once a drag has started, every later move applies even if small; before
                    // that, the move must exceed touchSlop. Example: with touchSlop 8, a move of
                    // (3, 4) is 5 pixels, so nothing moves and lastTouch stays where it is, which
                    // lets small moves add up.
                    if (gestureHandled || Math.hypot(dx.toDouble(), dy.toDouble()) > touchSlop) {
                        gestureHandled = true
                        zoomMatrix.postTranslate(dx, dy)
                        keepImageInView()
                        imageMatrix = zoomMatrix
                        lastTouch.set(event.x, event.y)
                    }
                }
            }
        }
        // While zoomed the image keeps the gesture, so a pager around it does not swipe.
        parent?.requestDisallowInterceptTouchEvent(currentScale > MIN_SCALE || scaleDetector.isInProgress)

        // The copy with ACTION_CANCEL lets the base view clear its pressed state without firing a
        // click. It is recycled because obtain took it from a pool.
        if (gestureHandled && event.actionMasked == MotionEvent.ACTION_UP) {
            // A pinch or drag ends without a click.
            val cancel = MotionEvent.obtain(event)
            cancel.action = MotionEvent.ACTION_CANCEL
            super.onTouchEvent(cancel)
            cancel.recycle()
            return true
        }
        // Returning true keeps the rest of the gesture coming to this view even when the base view
        // would not claim it.
        super.onTouchEvent(event)
        return true
    }

    /**
     * Centres the image on an axis where it is smaller than the view, and otherwise keeps its
     * edges from moving inside the view.
     */
    private fun keepImageInView() {
        val image = drawable ?: return
        // The image's own rectangle is mapped through the matrix to find where it is drawn now, in
        // content coordinates.
        val bounds = RectF(0f, 0f, image.intrinsicWidth.toFloat(), image.intrinsicHeight.toFloat())
        zoomMatrix.mapRect(bounds)
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        // Example with a view width of 1000: a 600-wide image whose left edge is at 100 gets dx =
        // 200 - 100 = 100 and then sits at 200..800. A 2000-wide image whose left edge is at 50
        // gets dx = -50, so its left edge meets the view's.
        val dx = when {
            bounds.width() <= viewWidth -> (viewWidth - bounds.width()) / 2 - bounds.left
            bounds.left > 0 -> -bounds.left
            bounds.right < viewWidth -> viewWidth - bounds.right
            else -> 0f
        }
        val dy = when {
            bounds.height() <= viewHeight -> (viewHeight - bounds.height()) / 2 - bounds.top
            bounds.top > 0 -> -bounds.top
            bounds.bottom < viewHeight -> viewHeight - bounds.bottom
            else -> 0f
        }
        zoomMatrix.postTranslate(dx, dy)
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Only the first pinch since the last reset takes over the laid-out matrix; later
            // pinches continue from the zoomed matrix.
            if (layoutScaleType == null) {
                // The matrix is copied before the switch to MATRIX, so the image stays where the
                // scale type drew it and the zoom starts without a jump.
                zoomMatrix.set(imageMatrix)
                layoutScaleType = scaleType
                scaleType = ScaleType.MATRIX
                imageMatrix = zoomMatrix
            }
            gestureHandled = true
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The factor applied is recomputed from the clamped scale, so the matrix stops at the
            // limits. Example: currentScale 3.5 and scaleFactor 1.2 give 4.2, which is clamped to
            // 4, so the matrix is scaled by 4 / 3.5 ≈ 1.143.
            val newScale = (currentScale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = newScale / currentScale
            currentScale = newScale
            // Scaling about the pinch focus keeps the point between the fingers fixed, before
            // keepImageInView clamps the result.
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            keepImageInView()
            imageMatrix = zoomMatrix
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // Because onScale clamps at MIN_SCALE, "<=" here means the zoom is exactly back at 1x.
            if (currentScale <= MIN_SCALE) {
                resetZoom()
            }
        }
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}
