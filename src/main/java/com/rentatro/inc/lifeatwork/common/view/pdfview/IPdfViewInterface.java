/*
 * Extends IDomainReachable with three view callbacks: an int progress value, and one string each
 * for PDF failure and success.
 */
package com.rentatro.inc.lifeatwork.common.view.pdfview;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;

public interface IPdfViewInterface extends IDomainReachable {
    void handleProgress(int i);
    void handlePdfFailure(String str);
    void handlePdfSuccess(String str);
}
