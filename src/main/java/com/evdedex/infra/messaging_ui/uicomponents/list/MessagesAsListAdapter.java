/*
 * Holds the conversation's rows and renders them with one view holder class per kind of message.
 * It also adds up to two rows it does not store: the quick replies at position rows.size() and the
 * typing indicator after them. getItemViewType picks the kind, onCreateViewHolder builds the
 * matching holder and onBindViewHolder fills it, sending file rows through bindFile first. Rows
 * arrive whole through setRows or one by one through addOrUpdate, which keeps them in time order,
 * and every change ends in the notify call that keeps RecyclerView's positions in step with
 * getItemCount. Listeners and handlers set from outside are read while binding, and brandId is
 * read when holders are created, so they belong set before rows are bound.
 */
package com.evdedex.infra.messaging_ui.uicomponents.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.utils.LPAppointmentSchedulerHandler;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentStructuredContentViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentFileViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentFormInvitationViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentTypingViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsAgentViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsBrandMsgViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsCoBrowseViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerFileViewHolder;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder;
import com.evdedex.infra.ui.view.adapter.viewholder.BaseViewHolder;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.LinkUtils;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.QRActionClickListener;
import com.evdedex.messaging.background.CoBrowseManager;
import com.evdedex.messaging.model.CoBrowseMetadata;
import com.evdedex.messaging.model.FileMessage;
import com.evdedex.messaging.model.FullMessageRow;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.model.MessagingChatMessage.MessageType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation's rows in time order: the consumer's messages, the agents' messages, system
 * lines (date headers, a conversation's end) and, last, the agent typing.
 */
public class MessagesAsListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View types; the values only have to differ, since onCreateViewHolder switches on them.
     */
    private static final int CONSUMER = 0;
    private static final int AGENT = 1;
    private static final int SYSTEM = 2;
    private static final int TYPING = 3;
    private static final int STRUCTURED = 4;
    private static final int QUICK_REPLIES = 5;
    private static final int BRAND = 10;
    private static final int CONSUMER_FILE = 11;
    private static final int AGENT_FILE = 12;
    private static final int COBROWSE = 13;
    private static final int CONSUMER_DOCUMENT = 14;
    private static final int FORM = 15;

    /**
     * Told when the consumer taps the file (photo or document) of a row.
     */
    public interface OnFileClickListener {
        void onFileClicked(FullMessageRow row);
    }

    /**
     * Told when the consumer opens the form of an agent's invitation.
     */
    public interface OnFormClickListener {
        void onFormClicked(String invitationId);
    }

    /**
     * getRows hands out this same list, so a caller who changes it must notify the adapter itself.
     */
    private final List<FullMessageRow> rows = new ArrayList<>();
    private boolean agentTyping;
    private String brandId;
    private OnSCActionClickListener scActionListener;
    private QRActionClickListener qrActionListener;
    private LPAppointmentSchedulerHandler appointmentSchedulerHandler;
    /**
     * Non-null adds one row at position rows.size(), before the typing row.
     */
    private String quickReplies;
    private OnFileClickListener fileClickListener;
    private OnFormClickListener formClickListener;

    public List<FullMessageRow> getRows() {
        return rows;
    }

    /**
     * Copies the rows in the order given, without sorting, and rebinds every row; the
     * quick-replies and typing rows stay as they are.
     */
    public void setRows(List<FullMessageRow> newRows) {
        rows.clear();
        rows.addAll(newRows);
        notifyDataSetChanged();
    }

    /**
     * Adds the row in its time order, or replaces the row of the same message.
     */
    public void addOrUpdate(FullMessageRow row) {
        // A row whose event id is null never matches an existing row and is always inserted, so
        // adding it twice gives two rows.
        String eventId = row.getMessagingChatMessage().getEventId();
        for (int i = 0; i < rows.size(); i++) {
            if (eventId != null && eventId.equals(rows.get(i).getMessagingChatMessage().getEventId())) {
                rows.set(i, row);
                notifyItemChanged(i);
                return;
            }
        }
        // position is at most rows.size(), so a new row always goes before the quick-replies and
        // typing rows.
        int position = timeOrderIndex(rows, row);
        rows.add(position, row);
        notifyItemInserted(position);
    }

    /**
     * Where the row goes in the rows by time: after the last row that is not newer than it.
     */
    public static int timeOrderIndex(List<FullMessageRow> rows, FullMessageRow row) {
        // Scans back from the end, so a row newer than all others costs one comparison, and the
        // list must already be in this order. For rows A, B, C where only C is newer than the row,
        // position goes from 3 to 2 past C and stops at B, so the row goes at index 2. An empty
        // list gives 0, and a row that ties with others (newerThan not above 0) goes after them.
        int position = rows.size();
        while (position > 0 && rows.get(position - 1).newerThan(row) > 0) {
            position--;
        }
        return position;
    }

    public void setOnFileClickListener(OnFileClickListener listener) {
        fileClickListener = listener;
    }

    public void setOnFormClickListener(OnFormClickListener listener) {
        formClickListener = listener;
    }

    public void setAgentTyping(boolean typing) {
        // Only a change notifies, so repeated calls with the same value do nothing.
        if (agentTyping != typing) {
            agentTyping = typing;
            if (typing) {
                // The typing row is always last, so once the flag is set its position is the new
                // count minus one; for example, 4 rows and no quick replies give position 4.
                notifyItemInserted(getItemCount() - 1);
            } else {
                // With the flag cleared, the count has shrunk by one and equals the removed row's
                // old position.
                notifyItemRemoved(getItemCount());
            }
        }
    }

    /**
     * Who carries out the actions of the agents' structured content and quick replies, and opens
     * the appointment scheduler on an agent's slot list.
     */
    public void setStructuredContentHandlers(String brandId, OnSCActionClickListener scActionListener, QRActionClickListener qrActionListener,
                                             LPAppointmentSchedulerHandler appointmentSchedulerHandler) {
        this.brandId = brandId;
        this.scActionListener = scActionListener;
        this.qrActionListener = qrActionListener;
        this.appointmentSchedulerHandler = appointmentSchedulerHandler;
    }

    /**
     * The quick replies (their structured content) shown under the last message, or null for none.
     */
    public void setQuickReplies(String quickReplies) {
        // TextUtils.equals treats two nulls as equal, so only a real change notifies. Going from
        // one set of replies to another removes and reinserts the row at rows.size(), which
        // rebinds it with the new content.
        if (!TextUtils.equals(this.quickReplies, quickReplies)) {
            if (this.quickReplies != null) {
                notifyItemRemoved(rows.size());
            }
            this.quickReplies = quickReplies;
            if (quickReplies != null) {
                notifyItemInserted(rows.size());
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 rows with quick replies and typing give 7: quick replies at 5 and typing
        // at 6.
        return rows.size() + (quickReplies != null ? 1 : 0) + (agentTyping ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position >= rows.size()) {
            // Past the stored rows, position rows.size() is the quick replies when there are some;
            // every other position there is the typing row.
            return position == rows.size() && quickReplies != null ? QUICK_REPLIES : TYPING;
        }
        MessageType type = rows.get(position).getMessagingChatMessage().getMessageType();
        // The checks run in order and the first match wins. A row whose server sequence is -4
        // shows as a brand message whatever its type, and co-browse and form invitations win over
        // an attached file.
        if (rows.get(position).getMessagingChatMessage().getServerSequence() == -4) {
            return BRAND;
        }
        if (type == MessageType.COBROWSE) {
            return COBROWSE;
        }
        if (type == MessageType.AGENT_FORM) {
            return FORM;
        }
        if (rows.get(position).getFileMessage() != null) {
            // A file row of an agent's type gets AGENT_FILE; a consumer's gets CONSUMER_DOCUMENT
            // for a document and CONSUMER_FILE for anything else.
            return !MessageType.isConsumer(type) ? AGENT_FILE : type == MessageType.CONSUMER_DOCUMENT ? CONSUMER_DOCUMENT : CONSUMER_FILE;
        }
        if (MessageType.isConsumer(type)) {
            return CONSUMER;
        }
        // Structured content carrying a slot list skips STRUCTURED and falls to the next line,
        // where it becomes an AGENT row showing the list's title.
        if (type == MessageType.AGENT_STRUCTURED_CONTENT && slotList(rows.get(position).getMessagingChatMessage()) == null) {
            return STRUCTURED;
        }
        // Every type not named here becomes SYSTEM.
        return type == MessageType.AGENT || type == MessageType.AGENT_URL || type == MessageType.AGENT_MARKDOWN_HYPERLINK
                || type == MessageType.AGENT_STRUCTURED_CONTENT ? AGENT : SYSTEM;
    }

    /**
     * The agent's appointment slot list that the message carries, or null.
     */
    private static JSONObject slotList(MessagingChatMessage message) {
        // Parses the message on every call, which happens from getItemViewType and twice per bind.
        // Content that is not a JSON object, or whose type is anything else, gives null and is
        // shown as plain structured content.
        if (message.getMessageType() != MessageType.AGENT_STRUCTURED_CONTENT) {
            return null;
        }
        try {
            JSONObject content = new JSONObject(message.getMessage());
            // For example, {"type":"scheduleSlotList","title":"Slots"} is returned whole, so the
            // caller can read its title.
            return "scheduleSlotList".equals(content.optString("type")) ? content : null;
        } catch (JSONException e) {
            return null;
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Holders are built per view type and reused for any row of that type, so nothing
        // row-specific is set here except brandId for structured content.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case CONSUMER:
                return new AmsConsumerViewHolder(inflater.inflate(R.layout.lpmessaging_ui_consumer_message, parent, false), MessageType.CONSUMER);
            case AGENT:
                return new AmsAgentViewHolder(inflater.inflate(R.layout.lpmessaging_ui_agent_message, parent, false));
            case BRAND:
                return new AmsBrandMsgViewHolder(inflater.inflate(R.layout.lpmessaging_ui_brand_message, parent, false), null);
            case CONSUMER_FILE:
                return new AmsConsumerFileViewHolder(inflater.inflate(R.layout.lpmessaging_ui_consumer_file_message, parent, false),
                        MessageType.CONSUMER_IMAGE);
            case CONSUMER_DOCUMENT:
                return new AmsConsumerFileViewHolder(inflater.inflate(R.layout.lpmessaging_ui_consumer_file_message, parent, false),
                        MessageType.CONSUMER_DOCUMENT);
            case AGENT_FILE:
                return new AmsAgentFileViewHolder(inflater.inflate(R.layout.lpmessaging_ui_agent_file_message, parent, false));
            case COBROWSE:
                return new AmsCoBrowseViewHolder(inflater.inflate(R.layout.lpmessaging_ui_cobrowse_message, parent, false));
            case FORM:
                return new AmsAgentFormInvitationViewHolder(inflater.inflate(R.layout.lpmessaging_ui_agent_form_invitation_message, parent, false));
            case TYPING:
                return new AmsAgentTypingViewHolder(inflater.inflate(R.layout.lpmessaging_ui_agent_typing, parent, false));
            case STRUCTURED:
            // Quick replies render with the same holder as an agent's structured content.
            case QUICK_REPLIES:
                return new AmsAgentStructuredContentViewHolder(inflater.inflate(R.layout.lpmessaging_ui_agent_structured_content_message, parent, false), brandId);
            default:
                // SYSTEM and any unknown type fall here.
                return new SystemViewHolder(inflater.inflate(R.layout.lpmessaging_ui_system_message, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Holders are reused across positions; recycle runs before anything of the new row is set.
        holder.recycle();
        // Matched by holder class, since its position shifts with the rows and quick replies.
        if (holder instanceof AmsAgentTypingViewHolder) {
            ((AmsAgentTypingViewHolder) holder).showTypingAnimation();
            return;
        }
        // Typing has returned above, so position rows.size() here is always the quick-replies row.
        if (position == rows.size()) {
            // The quick replies are wrapped in a message built on each bind and never stored. Only
            // this holder gets qrActionListener, while stored structured rows get null for it.
            MessagingChatMessage replies = new MessagingChatMessage(null, quickReplies, 0, null, null, MessageType.AGENT_STRUCTURED_CONTENT,
                    MessagingChatMessage.MessageState.RECEIVED, -1, "text/plain", EncryptionVersion.NONE);
            ((AmsAgentStructuredContentViewHolder) holder).loadContent(new FullMessageRow(replies, null, null), scActionListener, qrActionListener);
            return;
        }
        FullMessageRow row = rows.get(position);
        MessagingChatMessage message = row.getMessagingChatMessage();
        holder.setTimestamp(message.getTimeStamp());
        // bindFile returns false when the holder is not a file holder, for example a co-browse row
        // that has a file, and the row is then bound by its holder class below.
        if (row.getFileMessage() != null && bindFile(holder, row)) {
            holder.setAccessibilityMessage(message);
            holder.updateContentDescription();
            return;
        }
        if (holder instanceof AmsConsumerViewHolder) {
            AmsConsumerViewHolder consumer = (AmsConsumerViewHolder) holder;
            // the answer to a form is its submission's ids, which the row does not show
            consumer.setMessageText(message.getMessageType() == MessageType.CONSUMER_FORM
                    ? holder.getContext().getString(R.string.lp_secure_form_answer) : message.getMessage(), false);
            consumer.setMessageState(message.getMessageState());
            consumer.bindResend(message);
        } else if (holder instanceof AmsAgentFormInvitationViewHolder) {
            AmsAgentFormInvitationViewHolder form = (AmsAgentFormInvitationViewHolder) holder;
            form.setAgentNickName(row.getAgentNickName());
            form.setAgentAvatar(row.getAgentAvatar());
            form.setForm(message, formClickListener);
        } else if (holder instanceof AmsAgentStructuredContentViewHolder) {
            AmsAgentStructuredContentViewHolder structured = (AmsAgentStructuredContentViewHolder) holder;
            structured.setAgentNickName(row.getAgentNickName());
            structured.setAgentAvatar(row.getAgentAvatar());
            structured.loadContent(row, scActionListener, null);
        } else if (holder instanceof AmsCoBrowseViewHolder) {
            AmsCoBrowseViewHolder coBrowse = (AmsCoBrowseViewHolder) holder;
            coBrowse.setAgentNickName(row.getAgentNickName());
            coBrowse.setAgentAvatar(row.getAgentAvatar());
            try {
                // the row keeps the invitation; the call's current state shows on its buttons, and an ended
                // call's row hides until it goes
                CoBrowseMetadata invitation = new CoBrowseMetadata(new JSONObject(message.getMessage()));
                coBrowse.setMetadata(invitation, brandId);
                CoBrowseMetadata current = CoBrowseManager.instance.getMetadata(brandId, invitation.dialogId);
                if (current != null && current.isJoinable()) {
                    AmsCoBrowseViewHolder.updateCallButtons(coBrowse, current);
                }
                // For example, with no live call state and an invitation that has not ended, the
                // row stays visible.
                coBrowse.setVisibility(!(current != null ? current : invitation).isEnded());
            } catch (JSONException e) {
                // a stored invitation is always JSON
            }
        } else if (holder instanceof AmsBrandMsgViewHolder) {
            ((AmsBrandMsgViewHolder) holder).setMessageText(message.getMessage(), false);
        } else if (holder instanceof AmsAgentViewHolder) {
            AmsAgentViewHolder agent = (AmsAgentViewHolder) holder;
            JSONObject slots = slotList(message);
            if (slots != null) {
                // the slot list shows its title; a tap opens the appointment scheduler on it
                agent.setMessageText(slots.optString("title"), false);
                // Every branch sets or clears the click listener, so a reused holder never keeps a
                // previous slot list's tap.
                holder.itemView.setOnClickListener(view -> appointmentSchedulerHandler.initializeAppointmentScheduler(slots));
            } else if (message.getMessageType() == MessageType.AGENT_MARKDOWN_HYPERLINK) {
                agent.setMarkdownMessageText(message.getMessage());
                holder.itemView.setOnClickListener(null);
                holder.itemView.setClickable(false);
            } else {
                // A null or empty message is checked for links as "".
                agent.setMessageText(message.getMessage(), LinkUtils.containsWebUrls(TextUtils.isEmpty(message.getMessage()) ? "" : message.getMessage()));
                holder.itemView.setOnClickListener(null);
                holder.itemView.setClickable(false);
            }
            agent.setAgentNickName(row.getAgentNickName());
            agent.setAgentAvatar(row.getAgentAvatar());
        } else {
            holder.setMessageTextView(message.getMessage());
        }
        // Slot-list rows skip setAccessibilityMessage; updateContentDescription below runs for
        // every row.
        if (slotList(message) == null) {
            holder.setAccessibilityMessage(message);
        }
        holder.updateContentDescription();
    }

    /**
     * The file of the consumer's or an agent's message: its image (or the document's) with its
     * load state; a tap on it goes to the file click listener.
     */
    private boolean bindFile(BaseViewHolder holder, FullMessageRow row) {
        MessagingChatMessage message = row.getMessagingChatMessage();
        FileMessage file = row.getFileMessage();
        // fileClickListener is read at tap time, so a listener set after binding still gets the
        // tap, and with none the tap does nothing.
        View.OnClickListener open = v -> {
            if (fileClickListener != null) {
                fileClickListener.onFileClicked(row);
            }
        };
        if (holder instanceof AmsConsumerFileViewHolder) {
            AmsConsumerFileViewHolder consumer = (AmsConsumerFileViewHolder) holder;
            Bundle extras = new Bundle();
            // The file row id travels in the extras that applyChanges receives.
            extras.putLong("EXTRA_FILE_ROW_ID", file.getFileRowId());
            consumer.applyChanges(extras, message);
            consumer.setMessageText(message.getMessage(), false);
            consumer.setMessageImage(file.getPreview(), file.getLocalUrl(), file.getLoadStatus(), file.getFileType());
            consumer.setMessageState(message.getMessageState());
            consumer.bindResend(message);
            consumer.setImageClickListener(open);
            return true;
        }
        if (holder instanceof AmsAgentFileViewHolder) {
            AmsAgentFileViewHolder agent = (AmsAgentFileViewHolder) holder;
            agent.setMessageText(message.getMessage(), false);
            agent.setAgentNickName(row.getAgentNickName());
            agent.setAgentAvatar(row.getAgentAvatar());
            agent.setFile(file);
            agent.setImageClickListener(open);
            return true;
        }
        // Any other holder is left unbound, for onBindViewHolder to fill by its class.
        return false;
    }

    /**
     * A line of the conversation that no participant wrote (a date, the end of a conversation).
     */
    static class SystemViewHolder extends BaseViewHolder {

        SystemViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * System rows show no timestamp text, so this does nothing.
         */
        @Override
        public void onUpdateTimestampText() {
        }

        @Override
        public void updateContentDescription() {
            // Read after onBindViewHolder has put the message into mMessageTextView, so the
            // description is the text on screen.
            TextView text = mMessageTextView;
            setContentDescription(text.getText().toString());
        }
    }
}
