/*
 * Holds the authentication settings: a type fixed at construction, an optional JWT, auth key and
 * redirect URI that setters may change at any time, and a list of pinning keys that only grows.
 */
package com.evdedex.infra.auth;

import java.util.ArrayList;
import java.util.List;

/**
 * How the consumer authenticates: the type and, for {@link LPAuthenticationType#AUTH}, the host app's JWT
 * (or an auth key with its redirect URI), and the certificate pinning keys of the SDK's servers.
 */
public class LPAuthenticationParams {

    private final LPAuthenticationType authType;
    private String hostAppJWT;
    private String authKey;
    private String hostAppRedirectUri;
    /**
     * Starts empty and only grows; nothing here removes a key.
     */
    private final List<String> certificatePinningKeys = new ArrayList<>();

    public LPAuthenticationParams(LPAuthenticationType authType) {
        // A null type falls back to SIGN_UP, so getAuthType never returns null.
        this.authType = authType == null ? LPAuthenticationType.SIGN_UP : authType;
    }

    public LPAuthenticationType getAuthType() {
        return authType;
    }

    public void setHostAppJWT(String hostAppJWT) {
        this.hostAppJWT = hostAppJWT;
    }

    public String getHostAppJWT() {
        return hostAppJWT;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public String getHostAppRedirectUri() {
        return hostAppRedirectUri;
    }

    public void setHostAppRedirectUri(String hostAppRedirectUri) {
        this.hostAppRedirectUri = hostAppRedirectUri;
    }

    /**
     * Returns the held list itself, not a copy, so adding to it directly skips the check in
     * addCertificatePinningKey.
     */
    public List<String> getCertificatePinningKeys() {
        return certificatePinningKeys;
    }

    public void addCertificatePinningKey(String key) {
        // Null and empty keys are skipped; a key of spaces is still added, since only emptiness is
        // checked, and a repeated key is added again.
        if (key != null && !key.isEmpty()) {
            certificatePinningKeys.add(key);
        }
    }
}
