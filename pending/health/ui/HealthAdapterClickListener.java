/*
 * Click listener for health list rows that sends a click to one of two adapter handlers, chosen by
 * the kind fixed at construction.
 */
package health.ui;

import android.view.View;

import com.rentatro.inc.lifeatwork.modules.health.HealthDataListAdapter;

public final class HealthAdapterClickListener implements View.OnClickListener {
    public final int kind;

    public final HealthDataListAdapter adapter;

    public HealthAdapterClickListener(HealthDataListAdapter healthDataListAdapter, int i) {
        this.kind = i;
        this.adapter = healthDataListAdapter;
    }

    @Override
    public final void onClick(View view) {
        HealthDataListAdapter healthDataListAdapter = this.adapter;
        // Only kind 0 opens the info icon handler; every other value, not just 1, goes to the
        // pending-text handler.
        switch (this.kind) {
            case 0:
                HealthDataListAdapter.ViewHolder.onInfoIconClick(healthDataListAdapter, view);
                return;
            default:
                HealthDataListAdapter.ViewHolder.onPendingTextClick(healthDataListAdapter, view);
                return;
        }
    }
}
