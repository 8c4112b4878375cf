/*
 * Drives the benefits web view of a signed-in home screen to check how it handles links. A .pdf
 * link opens PdfActivity, which saves the file under Life@Work in public Downloads and hands it to
 * PDFView. A link that asks for a new window opens ThirdPartyWebView with that URL. newWindowFor
 * imitates the engine's window request. shownPdf takes the next started screen, waits until
 * PDFView has taken the file, and returns the saved bytes. The test then goes back and opens a
 * coverage option's plan summary the same way.
 */
package com.rentatro.inc.lifeatwork.common.view.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.modules.home.thirdparty.ThirdPartyWebView;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

/**
 * Links in the portal's pages: a PDF is downloaded with the session into the app's folder and handed to PDFView
 * (whose native renderer does not load on the JVM, see README); a page a link opens in a new window goes to
 * ThirdPartyWebView.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfTest {

    /** A tap on a link with target=_blank: the web engine asks the app's chrome client for a window to load it in. */
    private static void newWindowFor(WebView page, String url) {
        // The transport carries the new window back out of onCreateWindow. getWebView below
        // returns whatever WebView the app's chrome client put in it.
        WebView.WebViewTransport transport = page.new WebViewTransport();
        // The arguments say this is not a dialog and is a user gesture. The message targets the
        // main looper.
        shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true,
                Message.obtain(new Handler(Looper.getMainLooper()), 0, transport));
        WebView window = transport.getWebView();
        // The new window's own client decides where the URL goes. The request is a main-frame GET
        // with a gesture and no headers, as a tapped link would send.
        shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
    }

    /** The PDF screen the last tap opened: its download of the file into the app's folder, handed to PDFView. */
    private static String shownPdf(MainActivity home, String fileName) throws Exception {
        // Clearing the log first means a "load pdf error" found below can only come from this
        // viewer.
        ShadowLog.clear();
        // getNextStartedActivity takes the intent off the queue, so each tap's screen is checked
        // only once.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(PdfActivity.class.getName(), open.getComponent().getClassName());
        PdfActivity viewer = Robolectric.buildActivity(PdfActivity.class, open).setup().get();
        PDFView pdfView = viewer.findViewById(R.id.pdf_viewer);
        // PDFView takes the file (and, with no pdfium library in the test JVM, then logs its load error and recycles)
        Portal.await(() -> !pdfView.isRecycled()
                || ShadowLog.getLogsForTag("PDFView").stream().anyMatch(log -> "load pdf error".equals(log.msg)));
        // The progress layout is hidden once the download is over.
        assertEquals(View.GONE, viewer.findViewById(R.id.llProgress).getVisibility());
        // fileName is the name as it appears in the URL, so a %20 stays literal in the saved name.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Life@Work/" + fileName);
        // ISO-8859-1 maps each byte to exactly one char, so binary PDF content survives to be
        // searched as text.
        return new String(Files.readAllBytes(saved.toPath()), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void pdfLinksAreDownloadedIntoTheAppFolderAndExternalLinksOpenThirdPartyWebView() throws Exception {
        Portal.reset();
        // as on a phone, the public Downloads folder lies inside the shared storage that the FileProvider names
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        MainActivity home = LoginTest.signInToHome("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        home.findViewById(R.id.benefitsWebsiteIcon).performClick();
        // Runs the posted work so the benefits web view exists and has its client before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = home.findViewById(R.id.benefitsWebView);

        // A URL whose path ends in .pdf goes to the PDF screen instead of loading in the page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://localhost/portal60/docs/SummaryPlanDescription.pdf");
        String pdf = shownPdf(home, "SummaryPlanDescription.pdf");
        // The title and the signed-in user's name in the file show the portal built it for this
        // session.
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("(SummaryPlanDescription)") && pdf.contains("Prepared for Jane Doe"));

        String partner = "https://www.example.com/partner/offers";
        newWindowFor(web, partner);
        Intent external = shadowOf(home).getNextStartedActivity();
        // A new-window link leaves the app's own pages. It opens ThirdPartyWebView, which loads
        // the URL unchanged and stays open.
        assertEquals(ThirdPartyWebView.class.getName(), external.getComponent().getClassName());
        ThirdPartyWebView page = Robolectric.buildActivity(ThirdPartyWebView.class, external).setup().get();
        assertEquals(partner, shadowOf((WebView) page.findViewById(R.id.webviewnew)).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        // the plan summary of a coverage option in the health details
        home.onBackPressed();
        home.findViewById(R.id.healthCardMore).performClick();
        // A one-element array lets the lambda keep the view it finds, since a lambda cannot assign
        // a local variable.
        RecyclerView[] coverage = new RecyclerView[1];
        // Waits until the list exists and has at least one row, because the coverage rows appear
        // only after the portal answers.
        Portal.await(() -> (coverage[0] = home.findViewById(R.id.healthDataRecyclerView)) != null && coverage[0].getChildCount() > 0);
        coverage[0].getChildAt(0).findViewById(R.id.options).performClick();
        // The option's file name is percent-encoded in its URL and is saved under that same
        // encoded name.
        assertTrue(shownPdf(home, "PPO%20Plus%20Summary.pdf").contains("(PPO Plus Summary)"));
    }
}
