/*
 * Forwards clicks from the licenses fragment's views, with the fragment and the clicked view. Kind
 * 0 goes to ThirdPartyLicensesFragment.backClicked, and any other code goes to chatClicked.
 */
package app.licenses;

import android.view.View;

import com.rentatro.inc.lifeatwork.modules.thirdpartylicenses.ThirdPartyLicensesFragment;

public final class LicensesClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int kind;
    public final ThirdPartyLicensesFragment fragment;

    public LicensesClickListener(ThirdPartyLicensesFragment licensesFragment, int kind) {
        this.kind = kind;
        this.fragment = licensesFragment;
    }

    @Override
    public final void onClick(View view) {
        // Here break ends each case instead of return, with the same effect, since nothing follows
        // the switch.
        switch (this.kind) {
            case 0:
                ThirdPartyLicensesFragment.backClicked(this.fragment, view);
                break;
            default:
                ThirdPartyLicensesFragment.chatClicked(this.fragment, view);
                break;
        }
    }
}
