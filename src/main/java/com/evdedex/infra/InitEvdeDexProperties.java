/*
 * An immutable bundle of the host app's init values; fields are stored as given, with no checks,
 * so a null passes through to whoever reads it.
 */
package com.evdedex.infra;

import com.evdedex.infra.callbacks.InitEvdeDexCallBack;

/**
 * What the host app hands to {@code EvdeDex.initialize}: its brand (account) id, its app id and the init callback.
 */
public class InitEvdeDexProperties {

    private final String brandId;
    private final String appId;
    private final InitEvdeDexCallBack initEvdeDexCallBack;

    public InitEvdeDexProperties(String brandId, String appId, InitEvdeDexCallBack initEvdeDexCallBack) {
        this.brandId = brandId;
        this.appId = appId;
        this.initEvdeDexCallBack = initEvdeDexCallBack;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getAppId() {
        return appId;
    }

    public InitEvdeDexCallBack getInitCallBack() {
        return initEvdeDexCallBack;
    }
}
