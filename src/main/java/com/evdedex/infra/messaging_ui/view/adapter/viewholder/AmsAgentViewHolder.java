/*
 * Base for agent message rows. It sets up the avatar, the nickname and the agent bubble colors,
 * and binds text plainly, auto-linked, or with markdown links made into colored clickable spans.
 * Link taps go through a ContextualMovementMethod built from mContextualActionBehavior at bind
 * time, so that field must be set before text is bound for it to apply. The nickname and status
 * text feed the accessibility description.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.utils.markdownlink.HyperLinkUtils;
import com.evdedex.infra.messaging_ui.view.adapter.ContextualMovementMethod;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualActionBehavior;
import com.evdedex.infra.ui.view.adapter.viewholder.StartViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;
import com.evdedex.infra.ui.view.utils.picasso.CircleTransform;
import com.evdedex.infra.utils.PicassoUtils;

/**
 * An agent's message: their avatar and name, the text (with clickable links) and its time.
 */
public class AmsAgentViewHolder extends StartViewHolder {

    protected ImageView mAgentAvatar;
    protected TextView mAgentNickNameView;
    protected String mAgentNickName;
    protected ContextualActionBehavior mContextualActionBehavior;

    public AmsAgentViewHolder(View itemView) {
        super(itemView);
        mAgentAvatar = itemView.findViewById(R.id.lpui_agent_bubbleAvatar);
        mAgentNickNameView = itemView.findViewById(R.id.lpui_agent_nickname);
        applyColors();
    }

    public void applyColors() {
        // The colors go on the text bubble's background stroke and fill and on its text, once per
        // holder rather than on each bind.
        ResourceHelper.updateBackgroundStrokeColor(mMessageTextView, R.color.agent_bubble_stroke_color, R.dimen.agent_bubble_stroke_width);
        ResourceHelper.updateBackgroundSolidColor(mMessageTextView, R.color.agent_bubble_background_color);
        ResourceHelper.updateTextColor(mMessageTextView, R.color.agent_bubble_message_text_color);
    }

    public void setMessageText(String messageText, boolean allowLinkIfContainLinks) {
        mMessageTextView.setLinksClickable(allowLinkIfContainLinks);
        // Only this branch installs the contextual movement method. Accessible span support is
        // turned on only when linkifyText reports that it found links.
        if (allowLinkIfContainLinks) {
            mMessageTextView.setMovementMethod(new ContextualMovementMethod(mContextualActionBehavior));
            setMessageTextView(messageText);
            if (linkifyText(mMessageTextView)) {
                ViewCompat.enableAccessibleClickableSpanSupport(mMessageTextView);
            }
        } else {
            setMessageTextView(messageText);
        }
    }

    /**
     * The text with its markdown links (#md#[title](url)#/md#) shown as their titles, which a tap opens.
     */
    public void setMarkdownMessageText(String messageText) {
        mMessageTextView.setMovementMethod(new ContextualMovementMethod(mContextualActionBehavior));
        // The raw text is passed twice, once to collect its hyperlinks and once to be formatted
        // with them in the brand link color.
        mMessageTextView.setText(HyperLinkUtils.INSTANCE.buildFormattedMessage(messageText, HyperLinkUtils.INSTANCE.buildHyperlinkList(messageText),
                ContextCompat.getColor(getContext(), R.color.brand_bubble_message_link_text_color)));
        // Unlike setMessageText, this enables accessible span support whether or not any links
        // were found.
        ViewCompat.enableAccessibleClickableSpanSupport(mMessageTextView);
    }

    public void setAgentNickName(String agentNickName) {
        // The nickname is stored even when the layout has no nickname view, because the content
        // description still uses it.
        mAgentNickName = agentNickName;
        if (mAgentNickNameView != null) {
            mAgentNickNameView.setText(agentNickName);
            mAgentNickNameView.setVisibility(TextUtils.isEmpty(agentNickName) ? View.GONE : View.VISIBLE);
        }
    }

    public void setAgentAvatar(String agentAvatar) {
        if (mAgentAvatar == null) {
            return;
        }
        // The default avatar is set first so that a reused holder never shows the previous agent's
        // picture while Picasso loads without a placeholder. With no URL the default is tinted
        // with MULTIPLY, and with a URL the tint is cleared so the circular photo keeps its
        // colors.
        mAgentAvatar.setImageResource(R.drawable.lp_messaging_ui_ic_agent_avatar);
        if (TextUtils.isEmpty(agentAvatar)) {
            mAgentAvatar.setColorFilter(ContextCompat.getColor(getContext(), R.color.agent_avatar_icon_color), PorterDuff.Mode.MULTIPLY);
        } else {
            mAgentAvatar.setColorFilter(null);
            PicassoUtils.get(getContext()).load(agentAvatar).noPlaceholder().transform(new CircleTransform()).into(mAgentAvatar);
        }
    }

    public String getStatusText() {
        return getContext().getString(R.string.lp_accessibility_received);
    }

    @Override
    public void updateContentDescription() {
        String agent = getContext().getString(R.string.lp_accessibility_agent);
        // The order is agent label, nickname, message, status and then timestamp.
        setContentDescription(agent + " " + (TextUtils.isEmpty(mAgentNickName) ? "" : mAgentNickName) + ": "
                + getAccessibilityMessage() + ", " + getStatusText() + " " + mTimestampAccessibilityString);
    }
}
