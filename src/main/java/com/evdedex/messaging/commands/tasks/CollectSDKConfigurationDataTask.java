/*
 * Logs the SDK's boolean, integer and dimension resource values at most once every 30 days and
 * records when it last did so in app-level preferences. execute first checks the stored date; if
 * collection is due, it starts a new thread running a TaskDispatchRunnable built from this task,
 * so execute returns before collection ends. collectConfigurationData scans the resource classes,
 * formats each entry with printList, logs the result, stores the current time and reports success.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.configuration.ConfigurableResource;
import com.evdedex.infra.configuration.Configuration;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.managers.PreferenceManager;
import com.evdedex.infra.messaging.R;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

import java.util.HashMap;
import java.util.Map;

import app.text.LogStringUtils;

public class CollectSDKConfigurationDataTask extends BaseAmsAccountConnectionTask {

    public CollectSDKConfigurationDataTask(){

    }

    @Override
    public void execute() {
        // When skipped, the callback succeeds at once on the caller's thread and the start event
        // is not recorded.
        if (!isShouldExecute()) {
            LPLog.INSTANCE.d(getName(), "Android configuration should not execute");
            mCallback.onTaskSuccess();
            return;
        }
        AmsConnectionAnalytics.collectSDKConfigurationDataTaskStart();
        new Thread(new TaskDispatchRunnable(this, 1)).start();
    }

    //* Runs the configuration collection at most once every 30 days.
    private boolean isShouldExecute() {
        long currentTimeInMillis = System.currentTimeMillis();
        long mLastDatePublish = PreferenceManager.
                getInstance().
                getLongValue("configuration_data_publish_date_preference_key",
                        "appLevelPreferences",
                        -1L);
        LPLog.INSTANCE.d(getName(), "Android configuration currentTimeInMillis: " + currentTimeInMillis);
        LPLog.INSTANCE.d(getName(), "Android configuration mLastDatePublish: " + mLastDatePublish);
        // The default -1 means no date was ever stored, so collection runs; otherwise 2592000000
        // ms is 30×24×3600×1000. Example: stored 1,000,000,000,000 means it runs again only once
        // now reaches 1,002,592,000,000.
        return (mLastDatePublish == -1L) ||
                (currentTimeInMillis - mLastDatePublish >= 2592000000L);
    }


    private void collectConfigurationData() {
        HashMap<Integer,String> Booleans = Configuration.scanXmlIdsAndNames(R.bool.class);
        HashMap<Integer,String> Colors = Configuration.scanXmlIdsAndNames(R.color.class);
        HashMap<Integer,String> Integers = Configuration.scanXmlIdsAndNames(R.integer.class);
        HashMap<Integer,String> Dimensions = Configuration.scanXmlIdsAndNames(R.dimen.class);

        // Colors are scanned but not appended; only booleans, integers and dimensions reach the
        // log.
        StringBuilder results = new StringBuilder("SDKConfiguration: ");

        results.append(printList(Booleans, ConfigurableResource.ResourceType.Boolean));

        results.append(printList(Integers, ConfigurableResource.ResourceType.Integer));

        results.append(printList(Dimensions, ConfigurableResource.ResourceType.Dimension));

        LPLog.INSTANCE.d(getName(), "Android configuration is: " + results);

        AmsConnectionAnalytics.collectSDKConfigurationDataTaskEnd();
        // The timestamp is stored only after the log line, so if the process dies before this
        // point the collection runs again next time.
        PreferenceManager.getInstance().
                setLongValue("configuration_data_publish_date_preference_key",
                        "appLevelPreferences",
                        System.currentTimeMillis());
        // This reads the clock a second time, so the logged value can differ slightly from the
        // stored one.
        LPLog.INSTANCE.d(getName(), "Android configuration setLongValue: " +  System.currentTimeMillis());
        mCallback.onTaskSuccess();
    }

    /**
     * Map keys are resource ids passed to the Configuration getters; values are the names logged
     * as configurationId. HashMap order is unspecified, so line order varies.
     */
    private StringBuilder printList(HashMap<Integer, String> resourcesNameToValueMap, final ConfigurableResource.ResourceType type) {
        StringBuilder results = new StringBuilder();

        for (final Map.Entry<Integer, String> entry : resourcesNameToValueMap.entrySet()) {

            final String configurationID = entry.getValue();
            String resourceValueString;
            switch (type){
                case Integer:
                    resourceValueString = String.valueOf(Configuration.getInteger(entry.getKey()));
                    break;
                case Dimension:
                    resourceValueString = String.valueOf(Configuration.getDimension(entry.getKey()));
                    break;
                case Boolean:
                    resourceValueString = String.valueOf(Configuration.getBoolean(entry.getKey()));
                    break;
                // Any type other than the three handled is logged as "unknown value".
                default:
                    resourceValueString = "unknown value";
                    break;
            }
            // Each entry becomes " configurationId= <name> value= <value>" followed by a newline.
            LogStringUtils.appendAllParts(results," configurationId= " , configurationID , " value= " , resourceValueString);
            results.append("\n");
        }
        return results;
    }

    //* will be calling this method in a background thread
    public static void runConfigurationCollection(CollectSDKConfigurationDataTask collectSDKConfigurationData) {
        collectSDKConfigurationData.collectConfigurationData();
    }

    @Override
    public String getName() {
        return "CollectConfigurationDataTask";
    }
}
