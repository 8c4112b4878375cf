/*
 * Subclasses override onStateChanged; it is called on the thread that makes the change.
 */
package com.evdedex.infra.network.socket.state;

import com.evdedex.infra.network.socket.SocketState;

/**
 * Told each new state of a socket it registered to.
 */
public abstract class SocketStateAdapter {

    public void onStateChanged(SocketState socketState) {
    }
}
