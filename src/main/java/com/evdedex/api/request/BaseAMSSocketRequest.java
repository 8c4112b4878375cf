/*
 * Fixes the socket URL at construction and reports it to BaseSocketRequest; R and Self pass
 * through unchanged to that base class.
 */
package com.evdedex.api.request;

import com.evdedex.infra.network.socket.BaseSocketRequest;

/**
 * A request on the messaging socket of one connection URL.
 */
public abstract class BaseAMSSocketRequest<R, Self> extends BaseSocketRequest<R, Self> {

    private final String socketUrl;

    protected BaseAMSSocketRequest(String socketUrl) {
        this.socketUrl = socketUrl;
    }

    @Override
    public String getSocketUrl() {
        return socketUrl;
    }
}
