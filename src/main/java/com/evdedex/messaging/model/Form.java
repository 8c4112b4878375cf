/*
 * Holds the fixed details of one agent-sent form: the site, dialog, conversation and sequence that
 * locate its acknowledgment, plus the url of the page it is filled in on.
 */
package com.evdedex.messaging.model;

/**
 * A secure form an agent sent: where its answer is acknowledged, and the page it is filled in on.
 */
public class Form {

    private final String siteId;
    private final String dialogId;
    private final String conversationId;
    /**
     * The dialog sequence at which the form was sent.
     */
    private final int seqId;
    private final String url;

    public Form(String siteId, String dialogId, String conversationId, int seqId, String url) {
        this.siteId = siteId;
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.seqId = seqId;
        this.url = url;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getDialogId() {
        return dialogId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public int getSeqId() {
        return seqId;
    }

    public String getUrl() {
        return url;
    }
}
