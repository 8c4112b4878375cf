package settings.listeners;

import android.widget.CompoundButton;

import com.rentatro.inc.lifeatwork.modules.settings.SettingsFragment;

/**
 * Custom checked change listener for settings toggles and switches.
 * Handles various types of toggle changes in the settings screen including
 * biometric settings and push notification preferences.
 */
public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    
    public final int bindId;
    public final SettingsFragment fragment;
    
    /**
     * Constructor for SettingsCheckedListener.
     * @param fragment The SettingsFragment instance that will handle the checked change
     * @param bindId The ID that determines which type of toggle this listener handles
     */
    public SettingsCheckedListener(SettingsFragment fragment, int bindId) {
        this.bindId = bindId;
        this.fragment = fragment;
    }
    
    /**
     * Handles the checked change event based on the bindId.
     * @param button The toggle button that was changed
     * @param isChecked The new checked state
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only 0 and 1 reach the biometric handlers; every other id is treated as the push
        // notification toggle, with the same button and state forwarded.
        switch (bindId) {
            case 0:
                SettingsFragment.onBiometricToggled(fragment, button, isChecked);
                return;
            case 1:
                SettingsFragment.onBiometricToggleAlert(fragment, button, isChecked);
                return;
            default:
                SettingsFragment.onPushNotificationToggled(fragment, button, isChecked);
        }
    }
}
