/*
 * Maps each constant to its wire text; the constant names replace "/" and "-" with "_", so use
 * getText rather than name() on the wire.
 */
package com.evdedex.api.response.model;

/**
 * The content type of a published message.
 */
public enum ContentType {
    text_plain("text/plain"),
    forms_secure_submission("forms/secure-submission"),
    forms_secure_invitation("forms/secure-invitation"),
    hosted_file("hosted/file");

    private final String text;

    ContentType(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
