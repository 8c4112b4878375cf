/*
 * Receives each version string reported by the brand's servers, one method per service.
 */
package com.evdedex.messaging.controller.connection;

/**
 * Keeps what the brand's servers said about the SDK versions they accept.
 */
public interface IConnectionParamsCache {

    void updateAcCdnVersion(String version);

    void updateLeCdnVersion(String version);
}
