/*
 * Contract for a PDF download that takes cookies, a URL, a target file and a context, plus
 * listener removal.
 */
package com.rentatro.inc.lifeatwork.common.view.pdfview;

import android.content.Context;

import java.io.File;

public interface IPdfIntractable {

    void downloadPdfService(String cookies, String url, File dFile, Context context);

    void removeListener();
}
