/*
 * Posts an in-process intent by action name through LocalBroadcastManager, using the application
 * context from Infra.instance. Only receivers registered with that same manager get it.
 */
package com.evdedex.infra.utils;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;

/**
 * Sends an in-app broadcast that LocalBroadcastReceivers get.
 */
public abstract class LocalBroadcast {

    public static void sendBroadcast(String action, Bundle extras) {
        Intent intent = new Intent(action);
        // Null extras send the bare action.
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(Infra.instance.getApplicationContext()).sendBroadcast(intent);
    }

    public static void sendBroadcast(String action) {
        sendBroadcast(action, null);
    }
}
