/*
 * For brands using unauthenticated login, makes sure the account has a connector id, and fetches
 * one through the monitoring engagement call when it is missing. Other auth types succeed at once,
 * and missing auth params fail with an IDP error. The first entry of the engagement response
 * supplies the connector id. That id is stored on the account before success is reported, so later
 * tasks can read it from there.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.Infra;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.model.AmsAccount;
import com.evdedex.monitoring.MonitoringFactory;
import com.evdedex.monitoring.model.EngagementDetails;
import com.evdedex.monitoring.model.LPMonitoringIdentity;
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback;
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType;
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse;

import java.util.Collections;
import java.util.List;

import app.text.LogStringUtils;

public class UnAuthGetEngagementTask extends BaseAmsAccountConnectionTask {

    private AccountsController mAccountsController;

    public UnAuthGetEngagementTask(AccountsController contoller) {
        super();
        mAccountsController = contoller;
    }

    @Override
    public String getName() {
        return "UnAuthGetEngagementTask";
    }

    @Override
    public void execute() {

        LPAuthenticationParams authParams = mAccountsController.getLPAuthenticationParams(mBrandId);
        // Null params are reported as an IDP error that carries a new NullPointerException.
        if (authParams != null) {
            LPLog.INSTANCE.d(getName(), "Running GetEngagement task, relevant only if auth type is UnAuth. " +
                    "current type: " + authParams.getAuthType());
            if (authParams.getAuthType() == LPAuthenticationType.UN_AUTH) {
                MonitoringFactory monitoringFactory = MonitoringFactory.INSTANCE;
                // The engagement call needs an initialized monitoring module, so this is checked
                // before the connector id.
                if (!monitoringFactory.isInitialized()) {
                    Exception error = new Exception(mBrandId + ": UnAuth flow, monitoring isn't initialized. Are you missing 'app install id' in EvdeDex.init? ");
                    LPLog.INSTANCE.e(getName(), ErrorCode.ERR_000000D8, "MonitoringFactory is not initialized.", error);
                    mCallback.onTaskError(TaskType.IDP, LpError.IDP, error);
                } else if (isConnectorIdEmpty()) {
                    monitoringFactory.getEngagement(
                            Infra.instance.getApplicationContext(),
                            Collections.singletonList(new LPMonitoringIdentity()),
                            null,
                            null,
                            new EngagementCallback() {
                                @Override
                                public void onSuccess(LPEngagementResponse lpEngagementResponse) {

                                    try {
                                        // A null response or a null list throws
                                        // NullPointerException, which is caught below and reported
                                        // as an IDP error.
                                        List<EngagementDetails> engagementDetailsList = lpEngagementResponse.getEngagementDetailsList();
                                        if (!engagementDetailsList.isEmpty()) {
                                            // Only the first engagement's connector id is used; an
                                            // empty list stores nothing and still reports success.
                                            String connectorId = engagementDetailsList.get(0).getConnectorId();
                                            AmsAccount account = mAccountsController.getAccount(mBrandId);
                                            // If no account exists for the brand at this point,
                                            // the id is dropped but the task still succeeds.
                                            if (account != null) {
                                                account.setConnectorId(connectorId);
                                            }
                                        }

                                        mCallback.onTaskSuccess();
                                    } catch (NullPointerException e) {
                                        mCallback.onTaskError(TaskType.IDP, LpError.IDP, e);
                                    }
                                }

                                @Override
                                public void onError(MonitoringErrorType errorType, Exception exception) {
                                    // Every monitoring error is mapped to IDP, whatever errorType
                                    // says.
                                    mCallback.onTaskError(TaskType.IDP, LpError.IDP, exception);
                                }
                            });

                } else {
                    LPLog.INSTANCE.d(getName(), "Type is UnAuth and we already have connector id");
                    mCallback.onTaskSuccess();
                }

            } else {
                // Auth types other than UN_AUTH need no connector id from this task.
                mCallback.onTaskSuccess();
            }
        } else {
            LPLog log = LPLog.INSTANCE;
            LogStringUtils.appendStringAndLog(new StringBuilder("getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: "),
                    mBrandId, log, getName());
            mCallback.onTaskError(TaskType.IDP, LpError.IDP, new NullPointerException());
        }
    }

    /**
     * Treats a missing account the same as a missing id, so the engagement call runs when no
     * account exists.
     */
    private boolean isConnectorIdEmpty() {
        MonitoringFactory.INSTANCE.getMonitoring().getParamsCache();
        AmsAccount account = mAccountsController.getAccount(mBrandId);

        if (account == null) {
            return true;
        } else {
            return TextUtils.isEmpty(account.getConnectorId());
        }
    }
}
