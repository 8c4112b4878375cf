/*
 * Sends, on execute, a socket request for the profile of one agent, typed AGENT, for the given
 * target, with the controller passed along to the request.
 */
package com.evdedex.messaging.network.http;

import com.evdedex.api.response.model.UserProfile;
import com.evdedex.infra.Command;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.network.socket.requests.GetUserProfileRequest;

/**
 * Gets the profile of the agent assigned to a dialog, so that their name shows on their messages.
 */
public class AgentProfileRequest implements Command {

    private final Messaging controller;
    private final String targetId;
    private final String agentId;

    public AgentProfileRequest(Messaging controller, String targetId, String agentId, String dialogId, boolean updateUI) {
        this.controller = controller;
        this.targetId = targetId;
        this.agentId = agentId;
    }

    @Override
    public void execute() {
        // Each execute builds and sends a new request; nothing here waits for the answer.
        SocketManager.getInstance().send(new GetUserProfileRequest(controller, targetId, UserProfile.UserType.AGENT, agentId));
    }
}
