package com.rentatro.inc.lifeatwork.domain.home.pdf;

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable;

/**
 * Defines callback methods for handling PDF file operations and progress updates.
 * Implementations of this interface can process the results of a PDF download and handle different stages
 * such as download progress and errors.
 *
 */
public interface IPdfProcessable extends IDomainReachable {
    /**
     * Called with the local path of the finished file.
     */
    void getPdfDownloadedPath(String filePath);

    /**
     * Reports download progress as a percentage.
     */
    void handlePdfProgress(int percentage);

    /**
     * Reports a failure as plain text.
     */
    void handlePdfError(String errorMessage);

}
