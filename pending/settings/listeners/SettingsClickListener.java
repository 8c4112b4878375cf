package settings.listeners;

import android.view.View;

import com.rentatro.inc.lifeatwork.modules.settings.SettingsFragment;

/**
 * Custom click listener implementation for SettingsFragment UI components.
 * This class implements View.OnClickListener to handle click events in the settings screen,
 * including back navigation, chat functionality, and PIN change operations.
 */
public final class SettingsClickListener implements View.OnClickListener {
    
    public final int bindId;
    public final SettingsFragment fragment;
    
    /**
     * Constructor for SettingsClickListener.
     * 
     * @param fragment The SettingsFragment instance that will handle the click events
     * @param bindId The ID that determines which type of click operation to handle
     */
    public SettingsClickListener(SettingsFragment fragment, int bindId) {
        this.bindId = bindId;
        this.fragment = fragment;
    }
    
    /**
     * Handles click events for various UI components in SettingsFragment.
     * This method delegates to the appropriate fragment method based on the bindId:
     * - Case 0: Handles back button clicks
     * - Case 1: Handles chat icon clicks
     * - Default: Handles change PIN option clicks
     * 
     * @param view The view that was clicked
     */
    @Override
    public void onClick(View view) {
        // Case 0 returns and case 1 breaks; both leave the method directly, since nothing follows
        // the switch.
        switch (bindId) {
            case 0:
                SettingsFragment.onBackClicked(fragment, view);
                return;
            case 1:
                SettingsFragment.onChatClicked(fragment, view);
                break;
            default:
                // Any id other than 0 or 1 opens the PIN change screen.
                SettingsFragment.openChangePin(fragment, view);
        }
    }
}
