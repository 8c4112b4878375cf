package com.rentatro.inc.lifeatwork.domain.home.pdf;

import android.content.Context;

import java.io.File;

/**
 * Defines a contract for managing PDF download operations.
 * Implementations of this interface will handle the downloading of PDFs
 * and provide the necessary methods to handle that event along with removing any listeners.
 *
 */
public interface IPdfUseCase {
    /**
     * The file is written under outputDir. fileNamePrefix sets the start of its name.
     */
    void downloadPdf(String url, String fileNamePrefix, File outputDir, Context mContext);
    /**
     * Detaches the callback, so later download events no longer reach it.
     */
    void removeListener();

}
