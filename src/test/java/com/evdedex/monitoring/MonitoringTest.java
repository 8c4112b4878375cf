/*
 * A single Robolectric test that checks two outcomes in order and records every callback in
 * outcomes. First, MonitoringFactory.getEngagement is called while monitoring is not initialised
 * and must report only NOT_INITIALIZED. Then an UnAuthGetEngagementTask for a brand registered as
 * UN_AUTH runs in that same state. It must fail with task type and error IDP, and its exception
 * message must begin with the brand id.
 */
package com.evdedex.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.commands.tasks.BaseAmsAccountConnectionCallback;
import com.evdedex.messaging.commands.tasks.UnAuthGetEngagementTask;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.monitoring.model.LPMonitoringIdentity;
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback;
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType;
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The engagement request of monitoring, which nothing initialises, and the unauthenticated connection task that needs it. */
@RunWith(RobolectricTestRunner.class)
public class MonitoringTest {

    @Test
    public void engagementIsNotInitializedSoTheUnAuthConnectionTaskFailsWithAnIdpError() {
        // One log covers both phases. The final assertion therefore also proves that each callback
        // fired just once and that no success was reported.
        List<String> outcomes = new ArrayList<>();
        MonitoringFactory.INSTANCE.getEngagement(RuntimeEnvironment.getApplication(),
                Collections.singletonList(new LPMonitoringIdentity("consumer-1", "issuer")), null, null, new EngagementCallback() {
                    @Override
                    public void onSuccess(LPEngagementResponse engagementResponse) {
                        outcomes.add("engagement");
                    }

                    @Override
                    public void onError(MonitoringErrorType errorType, Exception result) {
                        outcomes.add(errorType.name());
                    }
                });
        // The callback is expected to run synchronously: the list is checked right after
        // getEngagement returns, without running the looper.
        assertEquals(List.of("NOT_INITIALIZED"), outcomes);
        assertEquals(false, MonitoringFactory.INSTANCE.isInitialized());

        AccountsController accounts = new AccountsController();
        // Registered under the same brand id that setBrandId gives the task below.
        accounts.setLPAuthenticationParams("71234567", new LPAuthenticationParams(LPAuthenticationType.UN_AUTH));
        UnAuthGetEngagementTask task = new UnAuthGetEngagementTask(accounts);
        task.setBrandId("71234567");
        Exception[] error = new Exception[1];
        task.setCallback(new BaseAmsAccountConnectionCallback() {
            @Override
            public void onTaskSuccess() {
                outcomes.add("connected");
            }

            @Override
            public void onTaskError(TaskType type, LpError lpError, Exception exception) {
                // Records the string forms of the task type and the error, joined by a space, for
                // example "IDP IDP".
                outcomes.add(type + " " + lpError);
                error[0] = exception;
            }
        });
        // Like getEngagement, execute must call back before it returns, because outcomes is
        // checked on the next line.
        task.execute();

        assertEquals(List.of("NOT_INITIALIZED", "IDP IDP"), outcomes);
        // The message is passed as the assertion text, so a mismatch prints it. startsWith allows
        // further detail after the brand id and the reason.
        assertTrue(error[0].getMessage(), error[0].getMessage().startsWith("71234567: UnAuth flow, monitoring isn't initialized"));
    }
}
