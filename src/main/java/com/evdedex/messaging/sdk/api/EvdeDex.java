/*
 * Two static calls drive the SDK. initialize checks the brand and app ids, sets up the Messaging
 * controller for the brand and keeps the properties. showConversation then takes the brand from
 * those properties, gives the controller the authentication and view parameters, and starts
 * ConversationActivity. initProperties is the only state shared between the two, so
 * showConversation works only after a successful initialize.
 */
package com.evdedex.messaging.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evdedex.infra.ConversationViewParams;
import com.evdedex.infra.InitEvdeDexProperties;
import com.evdedex.infra.analytics.LPAPIVersion;
import com.evdedex.infra.analytics.support.LPAnalyticsFacadeWrapper;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.messaging_ui.ConversationActivity;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.MessagingFactory;

/**
 * Entry point of the chat SDK for the host app.
 */
public class EvdeDex {

    /**
     * Set only by a successful initialize; after a failed one it stays as it was, and while null
     * showConversation returns false.
     */
    private static InitEvdeDexProperties initProperties;

    /**
     * The constructor is private because the class is used only through its static methods.
     */
    private EvdeDex() {
    }

    /**
     * Readies the SDK for the brand: its services, database and conversation controller.
     */
    public static void initialize(Context context, InitEvdeDexProperties properties) {
        // The start time passed to the init analytics event.
        long start = System.currentTimeMillis();
        // A null or empty brand or app id fails through the callback and leaves the controller and
        // initProperties untouched.
        if (TextUtils.isEmpty(properties.getBrandId()) || TextUtils.isEmpty(properties.getAppId())) {
            properties.getInitCallBack().onInitFailed(new IllegalArgumentException("brandId and appId are required"));
            return;
        }
        // The controller receives the application context, not the caller's context.
        Messaging controller = MessagingFactory.getInstance().init(context.getApplicationContext());
        controller.setActiveBrandId(properties.getBrandId());
        initProperties = properties;
        LPAnalyticsFacadeWrapper.Companion.getInstance().trackInit(LPAPIVersion.EVDEDEX, start, null);
        // The success callback comes only after the brand is set and the properties are kept.
        properties.getInitCallBack().onInitSucceed();
    }

    /**
     * Opens the conversation screen of the initialized brand, the consumer authenticating with authParams.
     */
    public static boolean showConversation(Activity activity, LPAuthenticationParams authParams, ConversationViewParams viewParams) {
        if (initProperties == null) {
            return false;
        }
        String brandId = initProperties.getBrandId();
        Messaging controller = MessagingFactory.getInstance().getController();
        // The authentication parameters are stored for the brand before the screen starts. The
        // display event records whether campaign info was given.
        controller.mAccountsController.setLPAuthenticationParams(brandId, authParams);
        controller.setConversationViewParams(viewParams);
        LPAnalyticsFacadeWrapper.Companion.getInstance().trackDisplayConversation(LPAPIVersion.EVDEDEX, authParams,
                viewParams.getCampaignInfo() != null, false, null);
        activity.startActivity(ConversationActivity.newIntent(activity, brandId));
        return true;
    }
}
