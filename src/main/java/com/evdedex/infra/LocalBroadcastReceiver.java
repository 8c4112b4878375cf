/*
 * Receives in-process broadcasts whose actions were collected by a Builder and hands each one to
 * an IOnReceive callback. Building an instance creates an inner BroadcastReceiver and registers it
 * right away with the app-wide LocalBroadcastManager. The register and unregister methods set a
 * flag and pass through to that inner receiver, which also adds itself to or removes itself from a
 * static set shared by all instances.
 */
package com.evdedex.infra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Wrapper around a local broadcast receiver that registers itself on creation
 */
public class LocalBroadcastReceiver {

    /**
     * Inner receivers that are currently registered, shared by every instance in the process;
     * reads and writes lock on the set itself.
     */
    private static final Set<LPBroadcastReceiver> registeredReceivers = new HashSet<>();

    public static class Builder {

        private IntentFilter mIntentFilter;

        public Builder() {
            mIntentFilter = new IntentFilter();
        }

        public Builder addAction(String action) {
            mIntentFilter.addAction(action);
            return this;
        }

        /**
         * The constructor registers, so the object this returns already receives broadcasts for
         * the actions added so far.
         */
        public LocalBroadcastReceiver build(IOnReceive intentReceiver) {
            return new LocalBroadcastReceiver(this, intentReceiver);
        }

    }

    private final IntentFilter mIntentFilter;
    private final IOnReceive mReceiver;
    private final LPBroadcastReceiver mLocalBroadcastManager;
    private boolean isRegistered;

    public interface IOnReceive {
        void onBroadcastReceived(Context context, Intent intent);
    }

    private LocalBroadcastReceiver(Builder builder, IOnReceive intentReceiver) {
        // This holds the Builder's own filter object, not a copy.
        mIntentFilter = builder.mIntentFilter;
        mReceiver = intentReceiver;
        mLocalBroadcastManager = new LPBroadcastReceiver();
        register();
    }

    public boolean isRegistered() {
        return isRegistered;
    }

    public void register() {
        isRegistered = true;
        mLocalBroadcastManager.register();
    }

    public void unregister() {
        isRegistered = false;
        mLocalBroadcastManager.unregister();
    }

    public class LPBroadcastReceiver extends BroadcastReceiver {

        /**
         * Set when the inner receiver is created, so Infra.instance must exist before any
         * LocalBroadcastReceiver is built.
         */
        private LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(Infra.instance.getApplicationContext());

        @Override
        public void onReceive(Context context, Intent intent) {
            mReceiver.onBroadcastReceived(context, intent);
        }

        public void register() {
            // The set and the manager both hold this inner receiver, not the outer wrapper.
            synchronized (registeredReceivers) {
                registeredReceivers.add(this);
            }
            broadcastManager.registerReceiver(this, mIntentFilter);
        }

        public void unregister() {
            synchronized (registeredReceivers) {
                registeredReceivers.remove(this);
            }
            broadcastManager.unregisterReceiver(this);
        }

    }

}
