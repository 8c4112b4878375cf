/*
 * Abstract base toolbar for the messaging screens. When it is constructed, it gives the navigation
 * (back) button an accessibility description. It also stores the brand ID and the
 * conversation-history state for subclasses to read, and offers helpers that move accessibility
 * focus and mark a title as a heading. setAgentName and setFullImageMode do nothing here, so a
 * subclass must override them to react.
 */
package com.evdedex.infra.messaging_ui.toolbar;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import com.evdedex.infra.LPConversationsHistoryStateToDisplay;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.utils.AccessbilityUtilsKt;

public abstract class LPToolBar extends Toolbar {
    protected String mBrandId;
    protected boolean isConversationInBackground;
    protected LPConversationsHistoryStateToDisplay conversationsHistoryStateToDisplay;

    public LPToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs in the constructor, so the back button's description is set before inflation
        // finishes and before any subclass code runs.
        applyNavigateUpDescription();
    }

    /**
     * Uses the configured string when it has text. If that string is null or empty, it falls back
     * to AppCompat's standard "navigate up" description, so the button never lacks a description.
     */
    private void applyNavigateUpDescription() {
        Resources resources = getContext().getResources();
        String contentDescription = Configuration.getString(R.string.lp_accessibility_back_button);
        if (TextUtils.isEmpty(contentDescription)) {
            contentDescription = resources.getString(androidx.appcompat.R.string.abc_action_bar_up_description);
        }
        setNavigationContentDescription(contentDescription);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Scans the children in order and treats the first AppCompatImageButton as the back button. If
     * there is no such child, no event is sent.
     */
    public void announceBackButtonForAccessibility() {
        int childCount = this.getChildCount();
        // Move accessibility focus to the navigation (back) button
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child instanceof AppCompatImageButton) {
                child.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                // Stops after the first match, so only one focus event is sent.
                break;
            }
        }
    }

    public void setBrandId(String brandId) {
        this.mBrandId = brandId;
    }

    public void setConversationsHistoryStateToDisplay(LPConversationsHistoryStateToDisplay conversationsHistoryStateToDisplay) {
        this.conversationsHistoryStateToDisplay = conversationsHistoryStateToDisplay;
    }

    public void setTitleAsAccessibilityHeading(View titleTextView) {
        // A null view is ignored, so callers can pass a lookup result that may be missing.
        if (titleTextView != null) {
            AccessbilityUtilsKt.markAsAccessibilityHeading(titleTextView, true);
        }
    }

    /**
     * No-op hook; subclasses that show an agent name override it.
     */
    public void setAgentName(String name) {
    }

    /**
     * No-op hook for subclasses that change layout in full-image mode.
     */
    public void setFullImageMode(boolean enable) {
    }
}
