/*
 * Writes each version string reported for the brand into the preference store under its own key.
 * The brand id given at construction scopes the key, so each brand keeps its own value.
 */
package com.evdedex.messaging.controller.connection;

import com.evdedex.infra.managers.PreferenceManager;

/**
 * The brand's accepted SDK versions, kept in the SDK's preferences.
 */
public class ConnectionParamsCache implements IConnectionParamsCache {

    private final String brandId;

    public ConnectionParamsCache(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public void updateAcCdnVersion(String version) {
        PreferenceManager.getInstance().setStringValue("accdn_min_sdk_version", brandId, version);
    }

    @Override
    public void updateLeCdnVersion(String version) {
        PreferenceManager.getInstance().setStringValue("lecdn_min_sdk_version", brandId, version);
    }
}
