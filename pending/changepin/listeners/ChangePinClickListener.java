/*
 * Forwards view clicks to one of three static ChangePinFragment handlers, chosen by the selector
 * given at construction, and hands each handler the fragment and the clicked view.
 */
package changepin.listeners;

import android.view.View;

import com.rentatro.inc.lifeatwork.modules.changePin.ChangePinFragment;

public final class ChangePinClickListener implements View.OnClickListener {
    // Chooses which fragment handler the click is forwarded to.
    public final int selector;
    public final ChangePinFragment fragment;

    public ChangePinClickListener(ChangePinFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (selector) {
            case 0:
                ChangePinFragment.onInfoClick(fragment, view);
                break;
            case 1:
                ChangePinFragment.onBackClick(fragment, view);
                break;
            // Selector 2 and any value outside 0 and 1, such as -1 or 9, reach onSubmitClick.
            default:
                ChangePinFragment.onSubmitClick(fragment, view);
                break;
        }
    }
}
