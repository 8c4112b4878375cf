/*
 * Keeps Form objects in a concurrent map keyed by invitation id; addForm parses an invitation and
 * stores its form, and getForm looks it up later.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.log.LPLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The secure forms agents sent, by invitation id, kept as their invitations are stored.
 */
public class FormsManager {

    private static final String TAG = "FormsManager";

    private final Map<String, Form> forms = new ConcurrentHashMap<>();

    /**
     * Keeps the form of an agent's invitation ({invitationId, title, url}) sent at the sequence of the dialog.
     */
    public void addForm(String siteId, String dialogId, String conversationId, int seqId, String invitation) {
        try {
            JSONObject json = new JSONObject(invitation);
            // Both invitationId and url are required: getString throws if either is missing or the
            // text isn't JSON, and the catch then logs and stores nothing. A later invitation with
            // the same id replaces the earlier form.
            forms.put(json.getString("invitationId"), new Form(siteId, dialogId, conversationId, seqId, json.getString("url")));
        } catch (JSONException e) {
            LPLog.INSTANCE.w(TAG, "addForm: the invitation names no form");
        }
    }

    /**
     * The form of the invitation, or null when none was received.
     */
    public Form getForm(String invitationId) {
        return forms.get(invitationId);
    }
}
