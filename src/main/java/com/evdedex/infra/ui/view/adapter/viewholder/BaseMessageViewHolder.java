/*
 * Formats the holder's timestamp into its text view when that view exists, and caches a matching
 * accessibility string that is empty when timestamps are disabled.
 */
package com.evdedex.infra.ui.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

public abstract class BaseMessageViewHolder extends BaseViewHolder {

    protected String mTimestampAccessibilityString;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
    }

    public String getTimestampAccessibilityString() {
        String timestampFormat = getTimeFormat(mTimeStamp);
        // Returns an empty string, not null, when timestamps are disabled.
        return !isTimestampEnabled() ? "" : timestampFormat;
    }

    @Override
    public void onUpdateTimestampText() {
        String timestampFormat = getTimeFormat(mTimeStamp);
        TextView mTimestampTextView = this.mTimestampTextView;
        if (mTimestampTextView != null) {
            mTimestampTextView.setText(timestampFormat);
        }

        // Recomputed on each update so the cached accessibility string follows the latest
        // timestamp.
        mTimestampAccessibilityString = getTimestampAccessibilityString();
    }
}
