/*
 * Forwards a checked-state change on a compound button to the onSendOptionCheckedChanged handler
 * of one of three activities. The stored BaseActivity is cast to suit the type code: 0 is
 * TemporaryPinActivity, 1 is MFADeviceVerificationActivity and anything else is
 * DeviceVerificationActivity. Each handler also receives the option list and index captured at
 * construction, so each listener instance is bound to one entry of that list.
 */
package registration.listeners;

import android.widget.CompoundButton;

import com.rentatro.inc.lifeatwork.common.base.BaseActivity;
import com.rentatro.inc.lifeatwork.modules.forgotpin.temporarypin.TemporaryPinActivity;
import com.rentatro.inc.lifeatwork.modules.login.mfa.MFADeviceVerificationActivity;
import com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions.DeviceVerificationActivity;

import java.util.List;

public final class PinCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which activity handles the change; also decides the concrete activity type
    public final int type;
    public final BaseActivity activity;
    /**
     * Raw List, so its element type is not checked here; it is passed on unchanged together with
     * index.
     */
    public final List options;
    /**
     * Position of this button's entry within options, kept exactly as given with no range check in
     * this class.
     */
    public final int index;

    public PinCheckedChangeListener(BaseActivity baseActivity, List options, int index, int type) {
        this.type = type;
        this.activity = baseActivity;
        this.options = options;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A cast that does not match the real activity class throws ClassCastException here, at
        // the time of the change and not at construction.
        switch (this.type) {
            case 0:
                TemporaryPinActivity.onSendOptionCheckedChanged((TemporaryPinActivity) this.activity, this.options, this.index, compoundButton, isChecked);
                return;
            case 1:
                MFADeviceVerificationActivity.onSendOptionCheckedChanged((MFADeviceVerificationActivity) this.activity, this.options, this.index, compoundButton, isChecked);
                return;
            default:
                DeviceVerificationActivity.onSendOptionCheckedChanged((DeviceVerificationActivity) this.activity, this.options, this.index, compoundButton, isChecked);
                return;
        }
    }
}
