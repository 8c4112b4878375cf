/*
 * Holds no state and passes every long-clicked view to the static method c of
 * MessagingContextualSimpleMenuBehavior, returning its result as the consumed flag.
 */
package messaging.actions;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.MessagingContextualSimpleMenuBehavior;

public final class MenuLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View view) {
        boolean handled;
        handled = MessagingContextualSimpleMenuBehavior.c(view);
        return handled;
    }
}
