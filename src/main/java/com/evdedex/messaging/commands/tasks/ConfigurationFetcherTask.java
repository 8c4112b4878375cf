/*
 * Fetches the configuration JSON from the brand's leCdnDomain service URL, using the brand's
 * certificate pinning keys, and decides whether the connection may proceed. On a readable response
 * it stores the photo-sharing flag, caches the minimum SDK version and fails the task only if the
 * local SDK version is invalid against it. On a request error it fails only for certificate
 * verification failures. Empty, malformed or incomplete responses and all other errors count as
 * success, so the task blocks connection only for an outdated SDK or an unverified certificate.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.network.http.requests.ConfigurationRequest;
import com.evdedex.infra.utils.VersionUtils;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.controller.connection.IConnectionParamsCache;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationFetcherTask extends BaseAmsAccountConnectionTask {

    private final AccountsController mAccountsController;

    public ConfigurationFetcherTask(AccountsController controller) {
        this.mAccountsController = controller;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.d(getName(), "Running configuration check task...");
        AmsConnectionAnalytics.configurationFetcherTaskStart();
        // The pinning keys go into the request so the server certificate is checked against them.
        List<String> pinningKeys = mAccountsController.getCertificatePinningKeys(mBrandId);
        final String cdnBalancingUrl = mAccountsController.getServiceUrl(mBrandId, "leCdnDomain");
        // The result arrives asynchronously through this callback; execute returns once the
        // request is started.
        final ConfigurationRequest configurationRequest = new ConfigurationRequest(cdnBalancingUrl, pinningKeys,
                new ICallback<String, Exception>() {
                    @Override
                    public void onSuccess(String jsonResponse) {

                        try {

                            // An empty response is handled like an unreadable one, so the task
                            // proceeds in that case.
                            if (!TextUtils.isEmpty(jsonResponse)){
                                JSONObject configurationJson = new JSONObject(jsonResponse);
                                // This runs before the version lookup, so the flag is stored even
                                // when "android_SDK_min_version" is missing and getString throws.
                                getPhotoSharingEnabledConfiguration(configurationJson);
                                //* even if we already connected successfully we want to check min version to make sure we can be online
                                final String minSDKVersion = configurationJson.getString("android_SDK_min_version");
                                LPLog.INSTANCE.d(ConfigurationFetcherTask.class.getSimpleName(), "onSuccess: Checking SDK version against version from lp-cdn");

                                // The cache may be absent; it is then not updated, but the version
                                // check still runs.
                                IConnectionParamsCache connectionParamsCache = mAccountsController.getConnectionParamsCache(mBrandId);
                                if (connectionParamsCache != null) {
                                    // The version is cached before the check, so an invalid one is
                                    // still recorded.
                                    connectionParamsCache.updateLeCdnVersion(minSDKVersion);
                                }

                                if (!VersionUtils.isValidSdkVersion(minSDKVersion)) {
                                    final String message = "Current SDK version is smaller than the one from the server (" +
                                            minSDKVersion + "). SDK will not connect. Please upgrade SDK. ";
                                    // On this path the end analytics event is not recorded.
                                    mCallback.onTaskError(TaskType.VERSION, LpError.INVALID_SDK_VERSION,new Exception(message));
                                } else {
                                    LPLog.INSTANCE.d(ConfigurationFetcherTask.class.getSimpleName(), "Build version is OK");
                                    AmsConnectionAnalytics.configurationFetcherTaskEnd();
                                    mCallback.onTaskSuccess();
                                }
                            } else {
                                // Only the valid-version path records configurationFetcherTaskEnd;
                                // this path and the catch below succeed without it.
                                mCallback.onTaskSuccess();
                            }
                        } catch (NullPointerException | JSONException e) {
                            mCallback.onTaskSuccess();
                        }
                    }

                    @Override
                    public void onError(Exception exception) {

                        // Only SSLPeerUnverifiedException fails the task; any other failure, such
                        // as a network error, lets the task succeed.
                        if (exception instanceof SSLPeerUnverifiedException) {
                            mCallback.onTaskError(TaskType.INVALID_CERTIFICATE,LpError.INVALID_CERTIFICATE,exception);
                        } else {
                            mCallback.onTaskSuccess();
                        }
                    }

                });

        configurationRequest.execute();
    }

    private void getPhotoSharingEnabledConfiguration(JSONObject configurationJson) {
        //* photo sharing stays enabled if the key is not found
        boolean isPhotoSharingEnabledConfiguration = true;
        try {
            isPhotoSharingEnabledConfiguration = configurationJson.getBoolean("enablePhotoSharing");
            LPLog.INSTANCE.d(ConfigurationFetcherTask.class.getSimpleName(),
                    "onSuccess: configuration enablePhotoSharing is: " + isPhotoSharingEnabledConfiguration);
        }catch (JSONException e){
            LPLog.INSTANCE.w(ConfigurationFetcherTask.class.getSimpleName(), "getPhotoSharingEnabledConfiguration: photo sharing enabled parameter does not exist in configuration json",e);
        }
        // The value is written on every parsed response, so a later response can turn the kill
        // switch on or off.
        PreferenceManager.getInstance().setBooleanValue("kill_switch_photo_sharing_enabled_preference_key",
                "appLevelPreferences", isPhotoSharingEnabledConfiguration);
    }

    @Override
    public String getName() {
        return ConfigurationFetcherTask.class.getSimpleName();
    }
}
