/*
 * Agent row that shows an animated "agent is typing" indicator instead of message text. The
 * constructor hides the indicator, the text and the timestamp. showTypingAnimation makes the
 * indicator visible and starts its animation, while recycle and setMessageText hide it and stop it
 * again. Each of these casts the indicator's drawable to AnimationDrawable, so the layout must
 * supply one.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evdedex.infra.messaging_ui.R;

public class AmsAgentTypingViewHolder extends AmsAgentViewHolder {

    /**
     * Protected so subclasses can also reach the indicator.
     */
    protected ImageView mAgentIsTypingAnimatedIndicator;

    public AmsAgentTypingViewHolder(View itemView) {
        super(itemView);

        mAgentIsTypingAnimatedIndicator = itemView.findViewById(R.id.lpui_agent_is_typing_animated_indicator);
        mAgentIsTypingAnimatedIndicator.setVisibility(View.GONE);
        // Text and timestamp start hidden, so a new row shows nothing until setMessageText or
        // showTypingAnimation is called.
        mMessageTextView.setVisibility(View.GONE);

        mTimestampTextView.setVisibility(View.GONE);
    }

    @Override
    public void recycle() {
        super.recycle();

        mAgentIsTypingAnimatedIndicator.setVisibility(View.GONE);
        ((AnimationDrawable)mAgentIsTypingAnimatedIndicator.getDrawable()).stop();
    }

    @Override
    public void setMessageText(String messageText, boolean allowLinkIfContainLinks) {
        super.setMessageText(messageText, allowLinkIfContainLinks);

        // Real text replaces the typing state, so the indicator is stopped after the superclass
        // has set the text.
        mAgentIsTypingAnimatedIndicator.setVisibility(View.GONE);
        ((AnimationDrawable)mAgentIsTypingAnimatedIndicator.getDrawable()).stop();
    }

    public void showTypingAnimation() {
        // The timestamp is hidden while typing is shown.
        mTimestampTextView.setVisibility(View.GONE);
        mAgentIsTypingAnimatedIndicator.setVisibility(View.VISIBLE);
        ((AnimationDrawable)mAgentIsTypingAnimatedIndicator.getDrawable()).start();
    }

}
