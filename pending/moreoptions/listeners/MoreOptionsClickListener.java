package moreoptions.listeners;

import android.view.View;

import com.rentatro.inc.lifeatwork.modules.moreoptions.MoreOptionsFragment;

/**
 * Click listener for the items of MoreOptionsFragment.
 * The bindId selects which fragment handler receives the click.
 */
public final class MoreOptionsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; one instance is bound to exactly one handler for its whole life.
     */
    public final int bindId;
    public final MoreOptionsFragment fragment;

    /**
     * @param fragment The MoreOptionsFragment instance that will handle the click events
     * @param bindId Selects which handler is called
     */
    public MoreOptionsClickListener(MoreOptionsFragment fragment, int bindId) {
        // The fragment is stored as given; a null here only surfaces when a click arrives.
        this.bindId = bindId;
        this.fragment = fragment;
    }

    /**
     * Handles click events for various options in MoreOptionsFragment.
     * 
     * @param view The view that was clicked
     */
    @Override
    public void onClick(View view) {
        // Any bindId outside 0..6, including negative values, falls to the default and triggers
        // log out, so a mistyped id logs the user out instead of failing.
        switch (bindId) {
            case 0:
                MoreOptionsFragment.openSettings(fragment, view);
                break;
            case 1:
                MoreOptionsFragment.onHelpClick(fragment, view);
                break;
            case 2:
                MoreOptionsFragment.onProfileClick(fragment, view);
                break;
            case 3:
                MoreOptionsFragment.onPrivacyPolicyClick(fragment, view);
                break;
            case 4:
                MoreOptionsFragment.onTermsAndConditionClick(fragment, view);
                break;
            case 5:
                MoreOptionsFragment.onAboutUsClick(fragment, view);
                break;
            case 6:
                MoreOptionsFragment.onThirdPartyLicensesClick(fragment, view);
                break;
                default:
                    MoreOptionsFragment.onLogOutClick(fragment, view);
        }

    }
}
