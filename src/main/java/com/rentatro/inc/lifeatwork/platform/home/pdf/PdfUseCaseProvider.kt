/*
 * Factory returning a new PdfUseCase bound to the given callback, so each download keeps its own
 * url and file.
 */
package com.rentatro.inc.lifeatwork.platform.home.pdf

import com.rentatro.inc.lifeatwork.domain.home.pdf.IPdfProcessable
import com.rentatro.inc.lifeatwork.domain.home.pdf.IPdfProvider
import com.rentatro.inc.lifeatwork.domain.home.pdf.IPdfUseCase

class PdfUseCaseProvider:IPdfProvider {
    override fun getPdfUseCase(callback: IPdfProcessable): IPdfUseCase {
        return PdfUseCase(callback)
    }
}
