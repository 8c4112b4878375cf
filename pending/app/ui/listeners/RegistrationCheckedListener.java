package app.ui.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete.RegistrationCompleteActivity;
import com.google.android.material.chip.Chip;

/**
 * Checked change listener that dispatches to the toggle handlers of
 * RegistrationCompleteActivity or to Chip, depending on bindId.
 */
public final class RegistrationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    
    public final int bindId;
    /**
     * Typed as KeyEvent.Callback so one field can hold either an activity or a Chip, since both
     * implement it.
     */
    public final KeyEvent.Callback controller;
    
    /**
     * Constructor for RegistrationCheckedListener.
     * @param controller The controller object that will handle the checked change
     * @param bindId The ID that determines which type of toggle this listener handles
     */
    public RegistrationCheckedListener(KeyEvent.Callback controller, int bindId) {
        this.bindId = bindId;
        this.controller = controller;
    }
    
    /**
     * Handles the checked change event based on the bindId.
     * @param button The toggle button that was changed
     * @param isChecked The new checked state
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Cases 0..2 require a RegistrationCompleteActivity; any other id requires a Chip, and a
        // mismatched controller throws ClassCastException when the toggle changes.
        switch (bindId) {
            case 0:
                RegistrationCompleteActivity.onPushToggleChanged((RegistrationCompleteActivity) controller, button, isChecked);
                return;
            case 1:
                RegistrationCompleteActivity.onBiometricAvailabilityChanged((RegistrationCompleteActivity) controller, button, isChecked);
                return;
            case 2:
                RegistrationCompleteActivity.onBiometricToggleChanged((RegistrationCompleteActivity) controller, button, isChecked);
                return;
            default:
                Chip.a((Chip) controller, button, isChecked);
        }
    }
}
