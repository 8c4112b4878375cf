/*
 * Holds only a kind code and no target, so each handler receives just the clicked view. Kind 0
 * calls CobrowseFragment.b and any other code calls SecuredFormFragment.c.
 */
package app.ui;

import android.view.View;

import com.evdedex.infra.messaging_ui.fragment.CobrowseFragment;
import com.evdedex.infra.messaging_ui.fragment.SecuredFormFragment;

public final class ViewClickListener implements View.OnClickListener {
    // Selects which handler the click is forwarded to.
    public final int kind;

    public ViewClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CobrowseFragment.b(view);
                return;
            default:
                SecuredFormFragment.c(view);
                return;
        }
    }
}
