/*
 * Keeps at most one snack bar. show reads a TimeBundle from the intent's CONVERSATION_TTR_TIME
 * extra, words it in its largest nonzero unit and replaces any bar it showed before.
 */
package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.messaging.model.TimeBundle;
import com.google.android.material.snackbar.Snackbar;

/**
 * Tells the consumer when the brand will answer (a snack bar over the list).
 */
public class TTRSnackBar implements IInlineMessage {

    private final Resources resources;
    private final View anchor;
    private Snackbar snackbar;

    public TTRSnackBar(Resources resources, View anchor) {
        this.resources = resources;
        this.anchor = anchor;
    }

    @Override
    public void show(Context context, Intent intent) {
        TimeBundle time = intent.getParcelableExtra("CONVERSATION_TTR_TIME");
        // With no time or no anchor nothing happens, and a bar already showing stays.
        if (time == null || anchor == null) {
            return;
        }
        // For example, diffDays 0 and diffHours 3 give the hours message with 3; days and hours
        // both 0 give the minutes message even when minutes is 0.
        String text = time.diffDays > 0 ? resources.getString(R.string.lp_ttr_message_days, time.diffDays)
                : time.diffHours > 0 ? resources.getString(R.string.lp_ttr_message_hours, time.diffHours)
                : resources.getString(R.string.lp_ttr_message_minutes, time.diffMinutes);
        hide();
        snackbar = Snackbar.make(anchor, text, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    @Override
    public void hide() {
        if (snackbar != null) {
            snackbar.dismiss();
            // Cleared so a second hide does nothing.
            snackbar = null;
        }
    }
}
