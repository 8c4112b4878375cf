package com.evdedex.messaging.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The secure forms agents sent, by invitation id.
 */
public class FormsManager {

    private final Map<String, Form> forms = new ConcurrentHashMap<>();

    public Form getForm(String invitationId) {
        return forms.get(invitationId);
    }
}
