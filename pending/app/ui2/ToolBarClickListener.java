/*
 * Click listener that passes its stored IFeedbackActions and the clicked view to one of two static
 * ConversationToolBar helpers.
 */
package app.ui2;

import android.view.View;

import com.evdedex.infra.messaging_ui.fragment.IFeedbackActions;
import com.evdedex.infra.messaging_ui.toolbar.ConversationToolBar;

public final class ToolBarClickListener implements View.OnClickListener {
    public final IFeedbackActions actions;
    /**
     * 0 routes clicks to ConversationToolBar.a, and any other value routes them to b.
     */
    public final int kind;

    public ToolBarClickListener(IFeedbackActions iFeedbackActions, int kind) {
        this.kind = kind;
        this.actions = iFeedbackActions;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConversationToolBar.a(this.actions, view);
                return;
            default:
                ConversationToolBar.b(this.actions, view);
                return;
        }
    }
}
