/*
 * Finds the title view once inflation ends and marks it as an accessibility heading. setAgentName
 * and setFullImageMode override hooks of LPToolBar and both use that view, so neither may run
 * before onFinishInflate.
 */
package com.evdedex.infra.messaging_ui.toolbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.evdedex.infra.messaging_ui.R;

/**
 * The conversation screen's toolbar: back, and the name of the agent assigned to the conversation
 * (the screen's title while none is). Over a full image it shows back alone.
 */
public class ConversationToolBar extends LPToolBar {

    private TextView toolbarTitle;

    public ConversationToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        toolbarTitle = findViewById(R.id.lpui_toolbar_title);
        setTitleAsAccessibilityHeading(toolbarTitle);
    }

    /**
     * A changed name is announced: the focus event moves accessibility services onto it.
     */
    @Override
    public void setAgentName(String name) {
        // A null or empty name, as while no agent is assigned, yields the screen's title string.
        String title = TextUtils.isEmpty(name) ? getContext().getString(R.string.lp_conversation_title) : name;
        // contentEquals compares with the CharSequence on screen, so setting the same name again
        // neither rewrites it nor announces it twice.
        if (!title.contentEquals(toolbarTitle.getText())) {
            toolbarTitle.setText(title);
            toolbarTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Back, which closes the image, gets the accessibility focus.
     */
    @Override
    public void setFullImageMode(boolean enable) {
        // GONE rather than INVISIBLE, so the title takes no room beside back.
        toolbarTitle.setVisibility(enable ? GONE : VISIBLE);
        if (enable) {
            announceBackButtonForAccessibility();
        }
    }
}
