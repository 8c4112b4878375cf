/*
 * Receives WebView download requests and forwards the five download arguments, with the stored
 * WebviewSettings, to one of two static handlers selected by bindId.
 */
package app.text;

import android.webkit.DownloadListener;

import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings;
import com.rentatro.inc.lifeatwork.common.utils.WebviewSettings$webChromeClient$1;

public final class WebviewDownloadListener implements DownloadListener {
    public final int bindId;
    public final WebviewSettings target;

    public WebviewDownloadListener(WebviewSettings target, int bindId) {
        this.bindId = bindId;
        this.target = target;
    }

    @Override
    public final void onDownloadStart(String str,
                                      String str2,
                                      String str3,
                                      String str4,
                                      long j) {
        // The strings keep the DownloadListener order (URL, user agent, content disposition, MIME
        // type) and j is the content length; bindId 0 uses WebviewSettings and every other value
        // uses the chrome-client handler.
        switch (bindId) {
            case 0:
                WebviewSettings.handleDownload(target, str, str2, str3, str4, j);
                return;
        }

        WebviewSettings$webChromeClient$1.handleDownload(target, str, str2, str3, str4, j);
    }
}
