package com.evdedex.infra.analytics;

public enum EventName$ConsumerAction {
    /*
        Consumer actions
     */
    REQUEST_CONVERSATION("action_request_conversation"),
    START_NEW_CONVERSATION("action_new_conversation_started"),
    SHOW_PROACTIVE_MESSAGE_IN_CONVERSATION("action_show_proactive_conversation_message"),
    CLICK_STRUCTURED_CONTENT("action_click_sc"),
    /**
     * The enum constant names are code-side identifiers; only the apiName string is reported, so
     * renaming a constant keeps the reported name.
     */
    LOAD_SC_IMAGE_FAILED("action_load_sc_img_failed");

    /**
     * Keeps the event name for the API. This text is going to be set as the API name on the API object
     */
    private final String apiName;

    EventName$ConsumerAction(String apiName) {
        this.apiName = apiName;
    }

    public final String getApiName() {
        return apiName;
    }
}
