/*
 * Dispatches a menu item click to one of three static methods on
 * MessagingContextualSimpleMenuBehavior, casting the payload to suit the type code given at
 * construction. Types 0 and 1 treat it as a FileMessage (e and d), and every other value treats it
 * as a String (b).
 */
package messaging.actions;

import android.view.MenuItem;

import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.MessagingContextualSimpleMenuBehavior;
import com.evdedex.messaging.model.FileMessage;

public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    // Selects which handler runs; also decides whether payload is a FileMessage or a String
    public final int type;
    public final MessagingContextualSimpleMenuBehavior behavior;
    public final Object payload;

    public MenuItemClickListener(MessagingContextualSimpleMenuBehavior messagingContextualSimpleMenuBehavior, Object payload, int type) {
        this.type = type;
        this.behavior = messagingContextualSimpleMenuBehavior;
        this.payload = payload;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.type) {
            case 0:
                // The payload's type is not checked when the listener is built, so a payload that
                // does not match the type code throws ClassCastException only here, on click; a
                // null payload passes the cast.
                return MessagingContextualSimpleMenuBehavior.e(this.behavior, (FileMessage) this.payload, menuItem);
            case 1:
                return MessagingContextualSimpleMenuBehavior.d(this.behavior, (FileMessage) this.payload, menuItem);
            default:
                return MessagingContextualSimpleMenuBehavior.b(this.behavior, (String) this.payload, menuItem);
        }
    }
}
