/*
 * Holds the dialog, brand, request id and UI flag shared by message-query commands; running the
 * query is left to each subclass's execute.
 */
package com.evdedex.messaging.commands;

import com.evdedex.infra.Command;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.tasks.BaseAmsSocketConnectionCallback;

/**
 * Brings the messages of a dialog up to date; tells its callback (if any) when done.
 */
public abstract class BasicQueryMessagesCommand implements Command {

    protected final Messaging controller;
    protected final String dialogId;
    protected final String brandId;
    protected final String requestId;
    protected final boolean mUpdateUI;
    /**
     * Null unless setResponseCallBack was called, so it must be set before the subclass runs if
     * the caller needs to hear that the query is done.
     */
    protected BaseAmsSocketConnectionCallback mResponseCallBack;

    public BasicQueryMessagesCommand(Messaging controller, String dialogId, String brandId, String requestId, boolean updateUI) {
        this.controller = controller;
        this.dialogId = dialogId;
        this.brandId = brandId;
        this.requestId = requestId;
        this.mUpdateUI = updateUI;
    }

    public void setResponseCallBack(BaseAmsSocketConnectionCallback callback) {
        mResponseCallBack = callback;
    }
}
