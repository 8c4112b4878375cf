/*
 * A callback that takes a file's URI string. SHARE is the only Action, and saving has a separate
 * method.
 */
package com.evdedex.infra.messaging_ui.view.adapter.copybehavior;

/**
 * What can be done with a file of the conversation.
 */
public interface ContextualItemAction {

    enum Action {
        SHARE
    }

    void performFileAction(String fileUri, Action action);

    void performSaveFile(String fileUri);
}
