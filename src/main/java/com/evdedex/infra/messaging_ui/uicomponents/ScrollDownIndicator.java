/*
 * Keeps three states: shown with a count of new messages, shown with the arrow alone, and hidden.
 * Each method sets both the count's and the whole bar's visibility, so any call order leaves them
 * consistent.
 */
package com.evdedex.infra.messaging_ui.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdedex.infra.messaging_ui.R;

/**
 * The conversation screen's indicator over its list while the list is scrolled up: an arrow, with the count of the
 * messages that came meanwhile; a tap goes to the latest messages (its click listener).
 */
public class ScrollDownIndicator extends LinearLayout implements IScrollDownIndicator {

    private final TextView count;

    public ScrollDownIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.lpmessaging_ui_scroll_down_indicator, this);
        count = findViewById(R.id.lpui_scroll_down_indicator_count);
    }

    @Override
    public void show(int numberOfNewMessages, String brandId) {
        // getQuantityString picks the plural form for numberOfNewMessages in the current locale
        // and formats the same number into it, so 1 and 3 can read differently.
        count.setText(getResources().getQuantityString(R.plurals.lp_scroll_down_indicator_new_messages, numberOfNewMessages,
                numberOfNewMessages));
        count.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    @Override
    public void resetAndShowCollapsed() {
        count.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    @Override
    public void resetAndHide() {
        count.setVisibility(GONE);
        setVisibility(GONE);
    }
}
