package com.evdedex.infra.auth;

/**
 * How the consumer authenticates: the type and, for {@link LPAuthenticationType#AUTH}, the host app's JWT.
 */
public class LPAuthenticationParams {

    private final LPAuthenticationType authType;
    private String hostAppJWT;

    public LPAuthenticationParams(LPAuthenticationType authType) {
        this.authType = authType;
    }

    public LPAuthenticationType getAuthType() {
        return authType;
    }

    public LPAuthenticationParams setHostAppJWT(String hostAppJWT) {
        this.hostAppJWT = hostAppJWT;
        return this;
    }

    public String getHostAppJWT() {
        return hostAppJWT;
    }
}
