/*
 * Binds the consumer's own message row: bubble colors at construction, plain text, and a state
 * label with an error indicator. A row in the ERROR state becomes tappable and resends through the
 * messaging controller. setMessageState must come before bindResend, which reads the stored state.
 * recycle removes the tap listener so that a reused row cannot resend another message.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseMessageViewHolder;
import com.evdedex.infra.ui.view.resources.ResourceHelper;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * The consumer's own message: the text, its time and its state (sending, sent, delivered, read,
 * not sent); tapping a message that was not sent sends it again.
 */
public class AmsConsumerViewHolder extends BaseMessageViewHolder {

    protected final MessagingChatMessage.MessageType mMessageType;
    protected TextView mMessageStateView;
    protected View mMessageErrorView;
    private MessagingChatMessage.MessageState mMessageState;

    public AmsConsumerViewHolder(View itemView, MessagingChatMessage.MessageType messageType) {
        super(itemView);
        mMessageType = messageType;
        mMessageStateView = itemView.findViewById(R.id.lpui_message_state);
        mMessageErrorView = itemView.findViewById(R.id.lpui_message_error_indicator);
        ResourceHelper.updateBackgroundSolidColor(mMessageTextView, R.color.consumer_bubble_background_color);
        ResourceHelper.updateTextColor(mMessageTextView, R.color.consumer_bubble_message_text_color);
    }

    public void setMessageText(String messageText, boolean mapEmojiCodesToEmoji) {
        setMessageTextView(messageText);
    }

    public void setMessageState(MessagingChatMessage.MessageState state) {
        mMessageState = state;
        mMessageStateView.setText(getStatusText());
        // GONE rather than INVISIBLE means a bubble without an error takes no space for the
        // indicator.
        mMessageErrorView.setVisibility(state == MessagingChatMessage.MessageState.ERROR ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the message again when it was not sent.
     */
    public void bindResend(Message message) {
        // The ERROR state installs the resend tap. Any other state, null included, clears the
        // listener, so a message that later sends stops being resendable once it is rebound.
        itemView.setOnClickListener(mMessageState == MessagingChatMessage.MessageState.ERROR ? v -> resend(message, mMessageType) : null);
    }

    public int resend(Message message, MessagingChatMessage.MessageType messageType) {
        // Passes the message's event and dialog ids with the holder's type and returns the
        // controller's int unchanged. The tap listener above ignores that result.
        return MessagingFactory.getInstance().getController().resendMessage(message.getEventId(), message.getDialogId(), -1, messageType);
    }

    public String getStatusText() {
        Context context = getContext();
        // With no state yet the label is empty, so a description built before setMessageState has
        // no status in it.
        if (mMessageState == null) {
            return "";
        }
        switch (mMessageState) {
            case PENDING:
                return context.getString(R.string.lp_message_status_sending);
            case QUEUED:
                return context.getString(R.string.lp_message_status_waiting);
            case ERROR:
                return context.getString(R.string.lp_message_status_not_sent);
            case SENT:
                return context.getString(R.string.lp_message_status_sent);
            case RECEIVED:
                return context.getString(R.string.lp_message_status_delivered);
            default:
                // Every state not named above shows the read label.
                return context.getString(R.string.lp_message_status_read);
        }
    }

    @Override
    public void recycle() {
        super.recycle();
        itemView.setOnClickListener(null);
    }

    @Override
    public void updateContentDescription() {
        String you = getContext().getString(R.string.lp_accessibility_you);
        // Unlike agent rows, the status comes after the timestamp.
        setContentDescription(you + ": " + getAccessibilityMessage() + ", " + mTimestampAccessibilityString + " " + getStatusText());
    }
}
