/*
 * Subclass of the PDF library's DefaultScrollHandle that only restyles the handle after the
 * library has laid it out: the default background is tinted and the page-number text is turned
 * white.
 */
package com.rentatro.inc.lifeatwork.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle

/**
 * Scroll handle of the PDF viewer: the library's page-number tab (draggable, on the left or top when
 * inverted, hidden a second after scrolling stops), drawn translucent dark with white text.
 */
@SuppressLint("ViewConstructor")
class CustomPDFScrollView(context: Context, inverted: Boolean) : DefaultScrollHandle(context, inverted) {

    override fun setupLayout(pdfView: PDFView) {
        super.setupLayout(pdfView)
        // mutate() makes the tint change only this handle's drawable and not a state shared with
        // other views loaded from the same resource.
        background?.mutate()?.setTint(HANDLE_COLOR)
        setTextColor(Color.WHITE)
    }

    companion object {
        private val HANDLE_COLOR = Color.parseColor("#99000000")
    }
}
