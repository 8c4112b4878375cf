/*
 * Wraps one query so it runs either on the single database thread of DataBaseExecutor or directly
 * on the caller's thread. On the queued path the result goes first to the background callback,
 * then is posted to the main thread. run reads the callbacks only when the job starts, so both are
 * set before execute is called.
 */
package com.evdedex.infra.database;

import com.evdedex.infra.Infra;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;

/**
 * A database query that runs on the database thread (execute) or on the caller's thread
 * (executeSynchronously), and hands its result to the callbacks set on it.
 */
public class DataBaseCommand<T> {

    public interface QueryCommand<T> {
        T query();
    }

    public interface QueryCallback<T> {
        void onResult(T result);
    }

    private final QueryCommand<T> queryCommand;
    private QueryCallback<T> postQueryOnBackground;
    private QueryCallback<T> postQueryOnUI;

    public DataBaseCommand(QueryCommand<T> queryCommand) {
        this.queryCommand = queryCommand;
    }

    /**
     * The callback runs on the database thread right after the query.
     */
    public DataBaseCommand<T> setPostQueryOnBackground(QueryCallback<T> callback) {
        postQueryOnBackground = callback;
        return this;
    }

    /**
     * The callback runs on the main thread after the query.
     */
    public DataBaseCommand<T> setPostQueryOnUI(QueryCallback<T> callback) {
        postQueryOnUI = callback;
        return this;
    }

    public void execute() {
        DataBaseExecutor.execute(this::run);
    }

    public T executeSynchronously() {
        // Runs the query with no callbacks and no catch, so exceptions reach the caller.
        return queryCommand.query();
    }

    private void run() {
        T result;
        try {
            result = queryCommand.query();
        } catch (RuntimeException e) {
            LPLog.INSTANCE.e("DataBaseCommand", ErrorCode.ERR_00000088, "Query failed", e);
            result = null;
        }
        if (postQueryOnBackground != null) {
            postQueryOnBackground.onResult(result);
        }
        if (postQueryOnUI != null) {
            final T value = result;
            // The result is copied to a final local for the lambda; the field postQueryOnUI is
            // read again when the posted job runs.
            Infra.instance.getApplicationHandler().post(() -> postQueryOnUI.onResult(value));
        }
    }
}
