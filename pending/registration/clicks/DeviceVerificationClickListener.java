package registration.clicks;

import android.view.View;

import com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions.DeviceVerificationActivity;

/**
 * Custom click listener for device verification actions in {@link DeviceVerificationActivity}.
 * This class implements {@link View.OnClickListener} and is used to handle click events
 * for various UI elements in the device verification screen.
 */
public final class DeviceVerificationClickListener implements View.OnClickListener {
    public final int bindId;
    public final DeviceVerificationActivity activity;

    /**
     * The activity is held for the listener's lifetime, as long as the view keeps the listener.
     */
    public DeviceVerificationClickListener(DeviceVerificationActivity activity, int bindId) {
        this.bindId = bindId;
        this.activity = activity;
    }

    /**
     * Handles click events for the device verification screen.
     *
     * @param view The View that was clicked
     */
    @Override
    public void onClick(View view) {
        // Only 0 cancels; any other id submits, so an unexpected id acts as submit.
        switch (bindId) {
            case 0:
                DeviceVerificationActivity.onCancelClick(activity, view);
                break;
            default:
                DeviceVerificationActivity.onSubmitClick(activity, view);
                break;
        }
    }
}
