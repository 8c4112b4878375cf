/*
 * Renders a chat bubble written by the brand. The constructor finds the avatar view and then
 * paints the bubble's stroke, fill, text, timestamp and link colors from resources, and sets the
 * brand logo. setMessageText decides on each call whether links in the text can be clicked.
 * updateContentDescription rebuilds the accessibility announcement from the current text and the
 * timestamp string held in an inherited field.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.ContextualMovementMethod;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.ui.view.adapter.viewholder.StartViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;

public class AmsBrandMsgViewHolder extends StartViewHolder {
    private ImageView mAgentAvatar;
    protected ContextualActionBehavior mContextualActionBehavior;

    public AmsBrandMsgViewHolder(View view, ContextualActionBehavior contextualActionBehavior) {
        super(view);
        mContextualActionBehavior = contextualActionBehavior;
        // The avatar must be looked up before applyColors runs, because applyColors sets its
        // image.
        mAgentAvatar = view.findViewById(R.id.lpui_brand_bubbleAvatar);
        applyColors();
    }

    /**
     * Each call restyles the inherited message and timestamp views and resets the avatar to the
     * brand logo, so it can safely be run again.
     */
    public void applyColors() {
        ResourceHelper.updateBackgroundStrokeColor(mMessageTextView, R.color.brand_bubble_stroke_color, R.dimen.brand_bubble_stroke_width);
        ResourceHelper.updateBackgroundSolidColor(mMessageTextView, R.color.brand_bubble_background_color);
        ResourceHelper.updateTextColor(mMessageTextView, R.color.brand_bubble_message_text_color);
        ResourceHelper.updateTextColor(mTimestampTextView, R.color.brand_bubble_timestamp_text_color);
        ResourceHelper.updateTextColorLink(mMessageTextView, R.color.brand_bubble_message_link_text_color);
        mAgentAvatar.setImageResource(R.drawable.lp_messaging_ui_brand_logo);
    }

    /**
     * Set the message text for this cell. Optionally set enabling links to be clickable and
     * accepting movement events to finish implementing link support.
     * linkifyText (Linkify) should be called after mMessageTextView.setText(*) is called
     *
     * @param messageText        content of the message
     * @param enableClickability ability to support links for selection and click/touch
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setMessageText(final String messageText, final boolean enableClickability) {
        mMessageTextView.setLinksClickable(enableClickability);
        if (enableClickability) {
            // The movement method is installed before the text is set, and linkifyText runs only
            // after setMessageTextView, as the method doc requires. Accessible clickable-span
            // support is turned on only when linkifyText reports that it found links.
            mMessageTextView.setMovementMethod(new ContextualMovementMethod(mContextualActionBehavior));
            setMessageTextView(messageText);
            if (linkifyText(mMessageTextView)) {
                ViewCompat.enableAccessibleClickableSpanSupport(mMessageTextView);
            }
        } else {
            // On this path neither a movement method nor linkify is applied; only the plain text
            // is set.
            setMessageTextView(messageText);
        }
    }

    @Override
    public void updateContentDescription() {
        Context context = getContext();
        // Without a context nothing is updated and the previous description stays. Example: if the
        // two strings were "Agent" and "Received", text "Hi" with timestamp T gives "Agent: Hi,
        // Received T".
        if (context != null) {
            String agentAnnouncement = context.getResources().getString(R.string.lp_accessibility_agent);
            String receivedAnnouncement = context.getResources().getString(R.string.lp_accessibility_received);

            String description = agentAnnouncement + ": " +
                    mMessageTextView.getText().toString() +
                    ", " + receivedAnnouncement + " " + mTimestampAccessibilityString;
            setContentDescription(description);
        }
    }
}
