package base.clicks;

import com.rentatro.inc.lifeatwork.common.base.BaseActivity;
import com.rentatro.inc.lifeatwork.modules.home.JavaScriptInterface;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Custom Runnable implementation for BaseActivity operations.
 * This class handles various static operations in BaseActivity, JavaScriptInterface,
 * and AlarmManagerSchedulerBroadcastReceiver.
 */
public final class BaseActivityRunnable implements java.lang.Runnable {
    public final int bindId;

    /**
     * Constructor for BaseActivityRunnable.
     * 
     * @param bindId The ID that determines which static operation to execute
     */
    public BaseActivityRunnable(int bindId) {
        this.bindId = bindId;
    }

    /**
     * Executes the static operation based on the bindId:
     * - Case 0: BaseActivity
     * - Case 1: JavaScriptInterface
     * - Default: AlarmManagerSchedulerBroadcastReceiver
     */
    @Override
    public void run() {
        // Carries no instance state; each case calls a static method, so one instance per id can
        // be reused freely.
        switch (bindId) {
            case 0:
                BaseActivity.resetPdfClicked();
                return;
            case 1:
                JavaScriptInterface.resetDownloadedFlag();
                return;
            default:
                // Any bindId other than 0 or 1 lands here, so a wrong id silently triggers the
                // scheduler receiver callback.
                AlarmManagerSchedulerBroadcastReceiver.a();
        }
    }
}
