/*
 * Wraps one of two Toolbar operations in a Runnable that can be posted to run later, with the
 * selector fixed at construction choosing which operation runs.
 */
package toolbar.listeners;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarRunnable implements Runnable {
    // Chooses which toolbar action is run.
    public final int selector;
    public final Toolbar toolbar;

    public ToolbarRunnable(Toolbar toolbar, int selector) {
        this.selector = selector;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                toolbar.invalidateMenu();
                break;
            // Any selector other than 0, such as 1, collapses the action view.
            default:
                toolbar.collapseActionView();
                break;
        }
    }
}
