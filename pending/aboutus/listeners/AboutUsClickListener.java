/*
 * Forwards view clicks to one of two static AboutUsActivity handlers, chosen by the selector fixed
 * in the constructor, and passes each handler the activity and the clicked view.
 */
package aboutus.listeners;

import android.view.View;

import com.rentatro.inc.lifeatwork.modules.aboutus.AboutUsActivity;

public final class AboutUsClickListener implements View.OnClickListener {
    // Chooses which activity handler the click is forwarded to.
    public final int selector;
    public final AboutUsActivity activity;

    public AboutUsClickListener(AboutUsActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                AboutUsActivity.onPrimaryClick(activity, view);
                break;
            // Every selector except 0, for example 1 or 7, reaches onSecondaryClick.
            default:
                AboutUsActivity.onSecondaryClick(activity, view);
                break;
        }
    }
}
