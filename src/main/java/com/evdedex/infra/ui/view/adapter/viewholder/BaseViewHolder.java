/*
 * Binds the shared parts of a message row. Subclasses call setTimestamp and render it in
 * onUpdateTimestampText, set the text and links, and build the content description. recycle clears
 * the text and spoken message before the row is reused for another message.
 */
package com.evdedex.infra.ui.view.adapter.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.utils.AccessbilityUtilsKt;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.ui.view.utils.linkify.DefaultTransformFilter;
import com.evdedex.infra.ui.view.utils.linkify.PhoneMatchFilter;
import com.evdedex.infra.ui.view.utils.linkify.UrlMatchFilter;
import com.evdedex.infra.utils.patterns.PatternsCompat;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.Date;

/**
 * A row of the conversation list with a message text and its time.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Either view is null when the row's layout lacks its id; the setters here check for that.
     */
    protected TextView mMessageTextView;
    protected TextView mTimestampTextView;
    /**
     * Milliseconds since the epoch, as Date takes it; subclasses read it in onUpdateTimestampText.
     */
    protected long mTimeStamp;
    /** What a screen reader reads of the row's message, or null to read its text. */
    protected String mAccessibilityMessage;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mMessageTextView = itemView.findViewById(R.id.lpui_message_text);
        mTimestampTextView = itemView.findViewById(R.id.lpui_message_timestamp);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public boolean isTimestampEnabled() {
        return mTimestampTextView != null;
    }

    public String getTimeFormat(long timestamp) {
        // Follows the device's 12- or 24-hour setting, e.g. 14:05 or 2:05 PM.
        return DateFormat.getTimeFormat(getContext()).format(new Date(timestamp));
    }

    public void setTimestamp(long timestamp) {
        // Stored before the callback, so onUpdateTimestampText reads the new value.
        mTimeStamp = timestamp;
        onUpdateTimestampText();
    }

    public abstract void onUpdateTimestampText();

    public void setMessageTextView(String text) {
        if (mMessageTextView != null) {
            mMessageTextView.setText(text);
        }
    }

    /**
     * Makes the links (web addresses, phone numbers) of the text clickable; true when it has any.
     */
    public boolean linkifyText(TextView textView) {
        Linkify.addLinks(textView, PatternsCompat.AUTOLINK_WEB_URL, "https://", new UrlMatchFilter(), new DefaultTransformFilter());
        // Phone numbers become tel: links, with formatting stripped by Linkify's phone transform
        // filter.
        Linkify.addLinks(textView, android.util.Patterns.PHONE, "tel:", new PhoneMatchFilter(), Linkify.sPhoneNumberTransformFilter);
        // Counts every URLSpan now in the text, from either pass or already there.
        return textView.getUrls().length > 0;
    }

    /**
     * What a screen reader reads of the message: the read-out of its type (AccessbilityUtils) made from the text shown.
     */
    public void setAccessibilityMessage(MessagingChatMessage message) {
        // A missing text view passes an empty string, so the read-out is built without text.
        mAccessibilityMessage = AccessbilityUtilsKt.getAccessibilityMessage(message,
                mMessageTextView == null ? "" : mMessageTextView.getText().toString(), getContext());
    }

    public CharSequence getAccessibilityMessage() {
        // Falls back to the shown text when no read-out was set, or after recycle.
        return mAccessibilityMessage != null ? mAccessibilityMessage : mMessageTextView.getText();
    }

    public void setContentDescription(String description) {
        itemView.setContentDescription(description);
    }

    public abstract void updateContentDescription();

    /**
     * Does nothing here; subclasses add their own binding.
     */
    public void onBind() {
    }

    /**
     * Clears only the text and the read-out; the timestamp stays until the next setTimestamp.
     */
    public void recycle() {
        mAccessibilityMessage = null;
        if (mMessageTextView != null) {
            mMessageTextView.setText(null);
        }
    }

    /**
     * Applies a change of the shown message given as extras; the rows that take any override it.
     */
    public void applyChanges(Bundle extras, Message message) {
    }
}
