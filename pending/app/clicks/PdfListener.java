/*
 * Relays two PDF viewer callbacks to the activity it was built with. When the first render
 * completes, the page number and size go to PdfActivity.fitPdfToWidth. When a page fails, the page
 * number and cause go to PdfActivity.showPdfLoadError.
 */
package app.clicks;

import com.rentatro.inc.lifeatwork.common.view.pdfview.PdfActivity;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

public final class PdfListener implements OnPageErrorListener, OnRenderListener {
    public final PdfActivity activity;

    public PdfListener(PdfActivity pdfActivity) {
        this.activity = pdfActivity;
    }

    @Override
    public final void onInitiallyRendered(int pageNumber, float pageWidth, float pageHeight) {
        PdfActivity.fitPdfToWidth(this.activity, pageNumber, pageWidth, pageHeight);
    }

    @Override
    public final void onPageError(int pageNumber, Throwable error) {
        PdfActivity.showPdfLoadError(this.activity, pageNumber, error);
    }
}
