/*
 * Receives the download use case's results and passes each one unchanged to the view interface. A
 * saved path becomes handlePdfSuccess, an error becomes handlePdfFailure, and progress becomes
 * handleProgress after being printed to standard output. Reachability, session timeout and session
 * token events are forwarded under the same names.
 */
package com.rentatro.inc.lifeatwork.common.view.pdfview

import com.rentatro.inc.lifeatwork.domain.home.pdf.IPdfProcessable

class PdfActivityPresenter(private val iPdfViewInterface: IPdfViewInterface) : IPdfProcessable {
    override fun getPdfDownloadedPath(fileName: String) {
        iPdfViewInterface.handlePdfSuccess(fileName)
    }
    override fun handlePdfError(error: String) {
        iPdfViewInterface.handlePdfFailure(error)
    }
    override fun handlePdfProgress(progress: Int) {
        println("progress:"+progress)
        iPdfViewInterface.handleProgress(progress)
    }

    override fun didReceiveDomainReachableError(throwable: Int) {
        iPdfViewInterface.didReceiveDomainReachableError(throwable)
    }

    override fun didReceiveSessionTimeOutError(throwable: String?) {
        iPdfViewInterface.didReceiveSessionTimeOutError(throwable)
    }

    override fun didReceiveSessionToken(sessionToken: String?) {
        iPdfViewInterface.didReceiveSessionToken(sessionToken)
    }

}
