/*
 * Routes an activity result to the ScanCardFragment it was built with, choosing the handler by
 * kind and casting the raw result to the type that handler takes.
 */
package app.scancard.listeners;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rentatro.inc.lifeatwork.modules.idcard.addcard.ScanCardFragment;

/**
 * Activity result callback that forwards to the ScanCardFragment handler selected by {@code kind}.
 */
public final class ScanCardResultCallback
implements ActivityResultCallback {
    public final int kind;
    public final ScanCardFragment fragment;

    public ScanCardResultCallback(ScanCardFragment scanCardFragment, int kind) {
        this.kind = kind;
        this.fragment = scanCardFragment;
    }

    @Override
    public final void onActivityResult(Object object) {
        switch (this.kind) {
            // Any kind other than 0 or 1 treats the result as an ActivityResult, so such a
            // callback must be registered for a contract that returns one.
            default: {
                ScanCardFragment.onSettingsResult(this.fragment, (ActivityResult)object);
                return;
            }
            // Kinds 1 and 0 both cast the result to Boolean, so they fit contracts that yield a
            // single true or false.
            case 1: {
                ScanCardFragment.onStoragePermissionResult(this.fragment, (Boolean)object);
                return;
            }
            case 0: 
        }
        ScanCardFragment.onCameraPermissionResult(this.fragment, (Boolean)object);
    }
}
