/*
 * Implements View.OnUnhandledKeyEventListener, but its handler returns no result and throws a
 * NullPointerException whenever it is invoked.
 */
package app.compat;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyEventListener implements View.OnUnhandledKeyEventListener {
    @Override // android.view.View.OnUnhandledKeyEventListener
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        throw null;
    }
}
