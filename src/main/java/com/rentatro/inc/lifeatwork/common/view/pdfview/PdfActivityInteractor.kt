/*
 * Passes PdfActivity's download and listener-removal requests to the PDF use case. On each call it
 * asks PdfUseCaseProvider for the use case, with the presenter as the receiver of results. Through
 * ?. both calls do nothing if the provider or use case is null.
 */
package com.rentatro.inc.lifeatwork.common.view.pdfview

import android.content.Context

import com.rentatro.inc.lifeatwork.domain.home.pdf.IPdfProvider
import com.rentatro.inc.lifeatwork.platform.home.pdf.PdfUseCaseProvider

import java.io.File

class PdfActivityInteractor(private val pdfActivityPresenter: PdfActivityPresenter) : IPdfIntractable {
    private val iPdfProvider:IPdfProvider?  =  PdfUseCaseProvider()
    override fun downloadPdfService(cookies: String, url: String, dFile: File,context: Context) {
        iPdfProvider?.getPdfUseCase(pdfActivityPresenter)?.downloadPdf(cookies,url,dFile,context)
    }
    override fun removeListener() {
        iPdfProvider?.getPdfUseCase(pdfActivityPresenter)?.removeListener()
    }
}
