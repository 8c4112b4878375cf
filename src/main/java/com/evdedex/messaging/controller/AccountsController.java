package com.evdedex.messaging.controller;

import com.evdedex.infra.Infra;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.messaging.controller.connection.ConnectionParamsCache;
import com.evdedex.messaging.controller.connection.IConnectionParamsCache;
import com.evdedex.messaging.model.AmsAccount;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The brands' accounts: where each service of a brand is (all at Infra's server), how its consumer
 * authenticates and the SDK's token for it.
 */
public class AccountsController {

    private final Map<String, AmsAccount> accounts = new ConcurrentHashMap<>();
    private final Map<String, LPAuthenticationParams> authParams = new ConcurrentHashMap<>();
    private final Map<String, IConnectionParamsCache> paramsCaches = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    /**
     * The domain of the brand's service of that name ("leCdnDomain", "acCdnDomain", ...).
     */
    public String getServiceUrl(String brandId, String serviceName) {
        return Infra.getServerDomain();
    }

    /**
     * The URL of the brand's messaging socket.
     */
    public String getConnectionUrl(String brandId) {
        return Infra.socketUrl(Infra.getServerDomain(), "/ws/account/" + brandId);
    }

    public List<String> getCertificatePinningKeys(String brandId) {
        LPAuthenticationParams params = getLPAuthenticationParams(brandId);
        return params == null ? new ArrayList<>() : params.getCertificatePinningKeys();
    }

    public LPAuthenticationParams getLPAuthenticationParams(String brandId) {
        return brandId == null ? null : authParams.get(brandId);
    }

    public void setLPAuthenticationParams(String brandId, LPAuthenticationParams params) {
        authParams.put(brandId, params);
    }

    public AmsAccount getAccount(String brandId) {
        return brandId == null ? null : accounts.computeIfAbsent(brandId, AmsAccount::new);
    }

    public IConnectionParamsCache getConnectionParamsCache(String brandId) {
        return brandId == null ? null : paramsCaches.computeIfAbsent(brandId, ConnectionParamsCache::new);
    }

    /**
     * Whether the brand's automatic messages replace the time-to-respond banners; no site turns them on here.
     */
    public boolean isAutoMessagesEnabled(String brandId) {
        return false;
    }

    public String getToken(String brandId) {
        return tokens.get(brandId);
    }

    public void setToken(String brandId, String token) {
        tokens.put(brandId, token);
    }
}
