/*
 * Kept by SocketHandler: ERROR after a failure, CLOSED after a finished close.
 */
package com.evdedex.infra.network.socket;

public enum SocketState {
    OPEN,
    CONNECTING,
    CLOSING,
    CLOSED,
    ERROR
}
