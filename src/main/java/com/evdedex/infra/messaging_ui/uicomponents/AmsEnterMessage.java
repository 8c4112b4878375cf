/*
 * Inflates its own layout into itself and wires the send button; send trims the typed text, hands
 * it to the send listener and clears the field. The attach button does nothing until
 * setOnAttachListener is called.
 */
package com.evdedex.infra.messaging_ui.uicomponents;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evdedex.infra.messaging_ui.R;

/**
 * The bar the consumer writes and sends a message in, and attaches a photo or document from (when
 * the site shares files).
 */
public class AmsEnterMessage extends LinearLayout {

    /**
     * Gets the text the consumer sends.
     */
    public interface OnSendListener {
        void onSend(String text);
    }

    private final EditText textField;
    private final Button sendButton;
    private final Button attachButton;
    private OnSendListener listener;

    public AmsEnterMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this bar, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.lpmessaging_ui_enter_message, this, true);
        textField = findViewById(R.id.lpui_enter_message_text);
        sendButton = findViewById(R.id.lpui_enter_message_send);
        sendButton.setOnClickListener(v -> send());
        attachButton = findViewById(R.id.lpui_enter_message_attach);
    }

    public void setOnAttachListener(Runnable listener) {
        attachButton.setOnClickListener(v -> listener.run());
    }

    public void setAttachEnabled(boolean enabled) {
        attachButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    public void setOnSendListener(OnSendListener listener) {
        this.listener = listener;
    }

    private void send() {
        // Trimming means "  hi " is sent as "hi", and a field of only spaces sends nothing.
        String text = textField.getText().toString().trim();
        // Without a listener the text stays in the field rather than being lost.
        if (TextUtils.isEmpty(text) || listener == null) {
            return;
        }
        listener.onSend(text);
        // Cleared only after onSend returns, so a listener that throws leaves the text for another
        // try.
        textField.setText("");
    }
}
