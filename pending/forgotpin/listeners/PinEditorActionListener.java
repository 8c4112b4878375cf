/*
 * Routes editor actions from a text field to one of two static handlers on ForgotPinActivity,
 * picked by the type code fixed at construction, so one class serves both fields: type 0 goes to
 * the first-field handler and every other value to the second.
 */
package forgotpin.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.rentatro.inc.lifeatwork.modules.forgotpin.ForgotPinActivity;

public final class PinEditorActionListener implements TextView.OnEditorActionListener {
    // Selects which handler runs on an editor action
    public final int type;
    public final ForgotPinActivity activity;

    public PinEditorActionListener(ForgotPinActivity forgotPinActivity, int type) {
        this.type = type;
        this.activity = forgotPinActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The handler's boolean is returned unchanged and tells the TextView whether the action
        // was consumed.
        switch (this.type) {
            case 0:
                return ForgotPinActivity.onFirstFieldEditorAction(this.activity, textView, actionId, keyEvent);
            default:
                return ForgotPinActivity.onSecondFieldEditorAction(this.activity, textView, actionId, keyEvent);
        }
    }
}
