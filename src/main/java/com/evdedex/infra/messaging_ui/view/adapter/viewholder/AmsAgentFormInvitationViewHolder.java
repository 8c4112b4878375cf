/*
 * Binds a secure-form invitation. The message body is parsed as JSON, and its title becomes the
 * text with links off. The message state chooses the label, and also decides whether tapping the
 * label reports the invitation id to the listener. The same label text is reused in the
 * accessibility description, so setForm must run before updateContentDescription, which reads the
 * stored message and label.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.uicomponents.list.MessagesAsListAdapter;
import com.evdedex.infra.messaging_ui.utils.AccessbilityUtilsKt;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.MessagingChatMessage.MessageState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An agent's invitation to fill in a secure form: the form's title and its state (to fill in, opened,
 * submitted); a tap opens the form until it is submitted.
 */
public class AmsAgentFormInvitationViewHolder extends AmsAgentViewHolder {

    private final TextView mFormStateView;
    private MessagingChatMessage mMessage;
    private MessagesAsListAdapter.OnFormClickListener mFormClickListener;

    public AmsAgentFormInvitationViewHolder(View itemView) {
        super(itemView);
        mFormStateView = itemView.findViewById(R.id.lpui_form_state);
    }

    /**
     * The invitation's message is its JSON: {invitationId, title, url}.
     */
    public void setForm(MessagingChatMessage message, MessagesAsListAdapter.OnFormClickListener listener) {
        mMessage = message;
        mFormClickListener = listener;
        JSONObject invitation;
        try {
            // Unparsable JSON falls back to an empty object, so optString yields an empty title
            // and id instead of throwing.
            invitation = new JSONObject(message.getMessage());
        } catch (JSONException e) {
            invitation = new JSONObject();
        }
        setMessageText(invitation.optString("title"), false);
        String invitationId = invitation.optString("invitationId");
        MessageState state = message.getMessageState();
        boolean submitted = state == MessageState.SUBMITTED;
        // Any state other than SUBMITTED or VIEWED reads as to fill in. For example, SENT shows
        // the fill-in label and stays tappable.
        mFormStateView.setText(submitted ? R.string.lp_secure_form_submitted
                : state == MessageState.VIEWED ? R.string.lp_secure_form_viewed : R.string.lp_secure_form_fill_in);
        // a submitted form is not filled in again
        mFormStateView.setOnClickListener(submitted ? null : v -> mFormClickListener.onFormClicked(invitationId));
        // Clickable is also set explicitly, because passing a null listener does not undo the
        // clickability that an earlier bind's listener turned on.
        mFormStateView.setClickable(!submitted);
    }

    @Override
    public void updateContentDescription() {
        String agent = getContext().getString(R.string.lp_accessibility_agent);
        // Unlike the base holder this adds no received status. A missing nickname still leaves the
        // space before the colon.
        setContentDescription(agent + " " + (TextUtils.isEmpty(mAgentNickName) ? "" : mAgentNickName) + ": "
                + AccessbilityUtilsKt.getAccessibilityMessage(mMessage, mFormStateView.getText().toString(), getContext())
                + ", " + mTimestampAccessibilityString);
    }
}
