/*
 * Wraps one ScanCardFragment action as a Runnable chosen by kind: 0 shows the scan button, 1
 * enables it, 2 calls finishCaptureOnUi, and any other value calls openPreviewAfterCapture. The
 * last two go through static methods on the fragment's capture listener class.
 */
package app.scancard.listeners;

import com.rentatro.inc.lifeatwork.modules.idcard.addcard.ScanCardFragment;
import com.rentatro.inc.lifeatwork.modules.idcard.addcard.ScanCardFragment$captureListener$1;

/**
 * Runnable that invokes the ScanCardFragment action selected by {@code kind}.
 */
public final class ScanCardRunnable
implements Runnable {
    public final int kind;
    public final ScanCardFragment fragment;

    public ScanCardRunnable(ScanCardFragment scanCardFragment, int kind) {
        this.kind = kind;
        this.fragment = scanCardFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Any kind outside 0 to 2 reaches this call, for example 3.
            default: {
                ScanCardFragment$captureListener$1.openPreviewAfterCapture(this.fragment);
                return;
            }
            case 2: {
                ScanCardFragment$captureListener$1.finishCaptureOnUi(this.fragment);
                return;
            }
            case 1: {
                ScanCardFragment.enableScanButton(this.fragment);
                return;
            }
            // Case 0 has no body and falls through to showScanButton after the switch.
            case 0: 
        }
        ScanCardFragment.showScanButton(this.fragment);
    }
}
