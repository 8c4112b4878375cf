/*
 * Watches the cobrowse WebView for the fragment: it logs redirects and load errors, and after each
 * page finishes it runs a script that returns the page's markup and hands it to a logger. It keeps
 * a reference to the owning fragment to reach the fragment's WebView field, which the fragment
 * sets to null, along with this client, in onDestroyView.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evdedex.infra.log.LPLog;

class CobrowseWebViewClient extends WebViewClient {

    final CobrowseFragment fragment;

    public static void logHtml(String html) {
        logPageHtml(html);
    }

    private static void logPageHtml(String html) {
        // A null result is logged as length 0.
        LPLog.INSTANCE.d("HTML", "Page markup received, length: " + (html == null ? 0 : html.length()));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LPLog.INSTANCE.i("CobrowseFragment", "PCI receive  redirect: " + url);
        // Returning false lets the WebView load every URL itself, so redirects stay inside this
        // WebView.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LPLog.INSTANCE.d("CobrowseFragment", "onPageFinished sdk - " + Build.VERSION.SDK_INT);

        // Reads the fragment's WebView field, which is null after onDestroyView, so this must not
        // run once the view has been destroyed. The page's markup is passed to logHtml, which logs only its length.
        fragment.mWebView.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();",
                CobrowseWebViewClient::logHtml);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Errors are only logged; the page is neither reloaded nor closed.
        LPLog.INSTANCE.i("CobrowseFragment", "PCI receive http error: " + errorResponse);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LPLog.INSTANCE.i("CobrowseFragment", "PCI receive  error: " + error);
    }

    public CobrowseWebViewClient(CobrowseFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
