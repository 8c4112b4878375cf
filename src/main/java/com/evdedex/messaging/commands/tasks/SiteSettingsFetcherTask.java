/*
 * Downloads the brand's site settings, copies the recognised entries into fields and app-level
 * preferences, then reports the outcome to the connection callback. execute builds a
 * SiteSettingsRequest from the brand's CDN domain and pinning keys. The request's success handler
 * calls parseConfigurationData, then checks any minimum SDK version the parse set. The parse fills
 * the fields first and persists them only at the end, so a JSON error part-way leaves the
 * preferences untouched. A version below the server minimum or a failed peer verification is
 * reported as an error. An empty response or any other request error is reported as success.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.Infra;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.requests.SiteSettingsRequest;
import com.evdedex.infra.utils.VersionUtils;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.connection.IConnectionParamsCache;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.text.LogStringUtils;

public class SiteSettingsFetcherTask extends BaseAmsAccountConnectionTask {

    /**
     * Setting id matched against each entry's id; the entry's integer value is stored under the
     * data-masking preference key.
     */
    public final String SITE_SETTINGS_DATA_MASKING_WINDOW_TIME = "messaging.consumer.unmasked.conversation.after.closed.minutes";
    private final AccountsController mAccountsController;
    /**
     * Photo, voice and analytics flags start true, and an entry whose value is "false" turns them
     * off. Photo sharing is also reset to true at the start of every parse, and a "true" entry can
     * turn voice sharing back on.
     */
    private boolean mPhotoSharingEnabled = true;
    private boolean mVoiceSharingEnabled = true;
    private boolean mSDKAnalyticsEnabled = true;
    private boolean enableTranscendentMessages = true;
    private String mMinSdkVersionFromServer;
    /**
     * Stays null when no event manager entry is present, and that null is still passed to
     * setStringValue.
     */
    private String mEventManagerDomain;
    /**
     * Unlike the other flags this one starts false, and only a "true" entry turns thumbnail blur
     * on.
     */
    private boolean enableThumbnailBlur = false;

    public SiteSettingsFetcherTask(AccountsController controller) {
        super();
        mAccountsController = controller;
    }

    @Override
    public String getName() {
        return "SiteSettingsFetcherTask";
    }

    /**
     * execute itself reports nothing; mCallback is called only from the handlers of the ICallback
     * passed to the request.
     */
    @Override
    public void execute() {
        LPLog.INSTANCE.d(getName(), "Running site settings check task...");
        AmsConnectionAnalytics.siteSettingsFetcherTaskStart();

        // The domain and pinning keys are looked up for the current mBrandId, so the brand id must
        // be set before execute runs.
        String acCdnDomain = mAccountsController.getServiceUrl(mBrandId, "acCdnDomain");
        List<String> pinningKeys = mAccountsController.getCertificatePinningKeys(mBrandId);

        final SiteSettingsRequest getSiteSettingsRequest = new SiteSettingsRequest(acCdnDomain, mBrandId, pinningKeys, new ICallback<String, Exception>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // Cleared before each parse, so a version left from an earlier response is not
                    // checked again.
                    mMinSdkVersionFromServer = null;

                    // A false return means the JSON could not be parsed; the task still goes on
                    // with whatever values the fields already hold.
                    if (parseConfigurationData(result)) {
                        LPLog.INSTANCE.d(getName(), "onSuccess: Got photo sharing enable value from site settings: " + mPhotoSharingEnabled);
                    } else {
                        LPLog.INSTANCE.w(getName(), "onSuccess: Cannot get photo sharing enable value from site settings. Use default (true)");
                    }

                    // The version is checked only when the parse found the minimum-version entry;
                    // if it is absent, the task simply continues.
                    if (mMinSdkVersionFromServer != null) {
                        LPLog log = LPLog.INSTANCE;
                        log.d(getName(), "onSuccess: Checking SDK version against version from site-settings");

                        IConnectionParamsCache paramsCache = mAccountsController.getConnectionParamsCache(mBrandId);
                        if (paramsCache != null) {
                            // The server minimum is stored in the connection cache before
                            // validation, so it is recorded even when the check below fails.
                            paramsCache.updateAcCdnVersion(mMinSdkVersionFromServer);
                        } else {
                            LogStringUtils.appendStringAndLog(new StringBuilder("onSuccess: did not get connection cache params for brand with id: "),
                                    mBrandId, log, getName());
                        }

                        // When the check fails, the task stops here with a VERSION error and skips
                        // the end analytics event.
                        if (!VersionUtils.isValidSdkVersion(mMinSdkVersionFromServer)) {
                            String errorMsg = "Current SDK version is smaller than the one from the server (" +
                                    mMinSdkVersionFromServer + "). SDK will not connect. Please upgrade SDK. ";
                            mCallback.onTaskError(TaskType.VERSION, LpError.INVALID_SDK_VERSION, new Exception(errorMsg));
                            return;
                        }
                    } else {
                        LPLog.INSTANCE.w(getName(), "onSuccess: did not get min SDK version from site-settings. Ignore and continue as usual");
                    }

                    // Pairs with siteSettingsFetcherTaskStart in execute; it is sent only on the
                    // success paths.
                    AmsConnectionAnalytics.siteSettingsFetcherTaskEnd();
                    mCallback.onTaskSuccess();
                } else {
                    LPLog.INSTANCE.w(getName(), "onSuccess: site settings response is empty. Ignore and continue as usual");
                    AmsConnectionAnalytics.siteSettingsFetcherTaskEnd();
                    mCallback.onTaskSuccess();
                }
            }

            @Override
            public void onError(Exception error) {
                // Peer verification failure is the only request error reported as an error.
                if (error instanceof SSLPeerUnverifiedException) {
                    mCallback.onTaskError(TaskType.INVALID_CERTIFICATE, LpError.INVALID_CERTIFICATE, error);
                } else {
                    // Every other error counts as success: nothing is parsed or written, so the
                    // preferences keep whatever an earlier run stored.
                    mCallback.onTaskSuccess();
                }
            }
        });

        getSiteSettingsRequest.execute();
    }

    /**
     * Walks the JSON array of settings entries and matches each id case-insensitively. Returns
     * true only when the whole array parsed, and values are written to preferences only after a
     * complete parse.
     */
    private boolean parseConfigurationData(String data) {
        // Stays -1 when no data-masking entry is present, and -1 is then stored.
        int msDataMaskingTime = -1;
        try {
            mPhotoSharingEnabled = true;

            // The response must be a JSON array of objects. A non-array, an entry without an id,
            // or a matched entry without propertyValue.value throws JSONException and aborts the
            // parse.
            JSONArray configurationData = new JSONArray(data);
            for (int i = 0; i < configurationData.length(); i++) {
                JSONObject json = configurationData.getJSONObject(i);
                String id = json.getString("id");
                if (id.equalsIgnoreCase("messaging.file.sharing.enabled")) {
                    JSONObject object = json.getJSONObject("propertyValue");
                    if (object.getString("value").equalsIgnoreCase("false")) {
                        mPhotoSharingEnabled = false;
                        LPLog.INSTANCE.d(getName(), "parseConfigurationData: photo sharing is disabled in SiteSettings");
                    }
                } else if (id.equalsIgnoreCase("messaging.audio.sharing.enabled")) {
                    JSONObject object = json.getJSONObject("propertyValue");
                    String value = object.getString("value");
                    if (value.equalsIgnoreCase("false")) {
                        mVoiceSharingEnabled = false;
                    } else if (value.equalsIgnoreCase("true")) {
                        mVoiceSharingEnabled = true;
                    }
                    LPLog.INSTANCE.d(getName(), "parseConfigurationData: audio sharing is enabled in SiteSettings = " + mVoiceSharingEnabled);
                } else if (id.equalsIgnoreCase("messaging.android.sdk.min.version")) {
                    JSONObject object = json.getJSONObject("propertyValue");
                    // The version string is kept exactly as given; onSuccess compares it with the
                    // running SDK.
                    mMinSdkVersionFromServer = object.getString("value");
                    LPLog.INSTANCE.d(getName(), "onSuccess: minSdkVersion from site-settings: " + mMinSdkVersionFromServer);
                } else if (id.equalsIgnoreCase("messaging.android.sdk.analytics.enabled")) {
                    JSONObject object = json.getJSONObject("propertyValue");
                    if (object.getString("value").equalsIgnoreCase("false")) {
                        mSDKAnalyticsEnabled = false;
                        LPLog.INSTANCE.d(getName(), "parseConfigurationData: sdk analytics is disabled in SiteSettings");
                    }
                } else if (id.equalsIgnoreCase("messaging.sdk.event.manager.domain")) {
                    JSONObject object = json.getJSONObject("propertyValue");
                    mEventManagerDomain = object.getString("value");
                } else if (id.equalsIgnoreCase("le.site.cobrowse.controllerBotPreferredForSystemMessages")) {
                    JSONObject object = json.getJSONObject("propertyValue");
                    // The mapping is inverted: a value of "false" makes this true, and any other
                    // value, including "true", makes it false.
                    enableTranscendentMessages = object.getString("value").equalsIgnoreCase("false");
                    LPLog.INSTANCE.d(getName(), "enableTranscendentMessages: " + enableTranscendentMessages);
                } else if (id.equalsIgnoreCase("messaging.file.sharing.blurThumbnails")) {
                    JSONObject object = json.getJSONObject("propertyValue");
                    if (object.getString("value").equalsIgnoreCase("true")) {
                        enableThumbnailBlur = true;
                        LPLog.INSTANCE.d(getName(), "parseConfigurationData: File sharing thumbnail blur is enabled in SiteSettings");
                    }
                } else if (id.equalsIgnoreCase(SITE_SETTINGS_DATA_MASKING_WINDOW_TIME)) {
                    JSONObject object = json.getJSONObject("propertyValue");
                    // getInt also accepts a numeric string such as "30", but a non-numeric value
                    // throws JSONException and discards the whole parse.
                    msDataMaskingTime = object.getInt("value");
                }
            }
            LPLog.INSTANCE.d(getName(), "onSuccess: site settings enablePhotoSharing is: " + mPhotoSharingEnabled);
        } catch (JSONException e) {
            LPLog.INSTANCE.w(getName(), "parseConfigurationData: error fetching photo sharing enabled from site settings. Use default (true)", e);
            return false;
        }

        // These writes use the values left after the loop, so entries absent from the response
        // store their defaults.
        PreferenceManager.getInstance().setBooleanValue("site_settings_photo_sharing_enabled_preference_key", "appLevelPreferences", mPhotoSharingEnabled);
        PreferenceManager.getInstance().setBooleanValue("site_settings_voice_sharing_enabled_preference_key", "appLevelPreferences", mVoiceSharingEnabled);
        PreferenceManager.getInstance().setBooleanValue("site_settings_sdk_analytics_enabled_preference_key", "appLevelPreferences", mSDKAnalyticsEnabled);
        PreferenceManager.getInstance().setBooleanValue("enable_transcendent_messages_preference_key", "appLevelPreferences", enableTranscendentMessages);
        PreferenceManager.getInstance().setStringValue("site_settings_event_manager_domain_preference_key", "appLevelPreferences", mEventManagerDomain);
        PreferenceManager.getInstance().setBooleanValue("site_settings_thumbnail_blur_enabled_preference_key", "appLevelPreferences", enableThumbnailBlur);
        PreferenceManager.getInstance().setIntValue("SITE_SETTING_DATA_MASKING_PREFERENCE_KEY", "appLevelPreferences", msDataMaskingTime);
        
        // Applies the analytics flag right away, in addition to persisting it above.
        Infra.instance.getAnalyticsService().setIsAnalyticsEnabled(mSDKAnalyticsEnabled);
        
        return true;
    }
}
