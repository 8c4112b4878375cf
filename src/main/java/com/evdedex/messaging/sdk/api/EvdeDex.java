package com.evdedex.messaging.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evdedex.infra.ConversationViewParams;
import com.evdedex.infra.InitEvdeDexProperties;
import com.evdedex.infra.auth.LPAuthenticationParams;

/**
 * Entry point of the chat SDK for the host app.
 */
public class EvdeDex {

    private static InitEvdeDexProperties initProperties;
    private static LPAuthenticationParams authenticationParams;
    private static ConversationViewParams conversationViewParams;

    private EvdeDex() {
    }

    public static void initialize(Context context, InitEvdeDexProperties properties) {
        if (TextUtils.isEmpty(properties.getBrandId()) || TextUtils.isEmpty(properties.getAppId())) {
            properties.getInitCallBack().onInitFailed(new IllegalArgumentException("brandId and appId are required"));
            return;
        }
        initProperties = properties;
        properties.getInitCallBack().onInitSucceed();
    }

    public static boolean showConversation(Activity activity, LPAuthenticationParams authParams, ConversationViewParams viewParams) {
        if (initProperties == null) {
            return false;
        }
        authenticationParams = authParams;
        conversationViewParams = viewParams;
        return true;
    }
}
