/*
 * Defers a call that takes a boolean flag, as a Runnable. Type 0 passes the target as a View to
 * ViewUtils.a, and any other type passes it as AmsMessages to AmsMessages.w, both with the stored
 * flag.
 */
package view.callbacks;

import android.view.View;

import com.google.android.material.internal.ViewUtils;
import com.evdedex.messaging.model.AmsMessages;

public final class ToggleRunnable implements Runnable {
    // Selects which handler runs; also decides whether target is a View or AmsMessages
    public final int type;
    public final Object target;
    public final boolean flag;

    /**
     * The constructor takes flag first and target last, unlike the field order, so callers must
     * pass arguments in this order.
     */
    public ToggleRunnable(boolean flag, int type, Object target) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ViewUtils.a((View) this.target, this.flag);
                return;
            default:
                AmsMessages.w((AmsMessages) this.target, this.flag);
                return;
        }
    }
}
