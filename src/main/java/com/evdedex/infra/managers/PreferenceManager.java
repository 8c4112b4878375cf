/*
 * Stores every value in one private preferences file, prefixing each key with the brand id so the
 * same key under two brands names two entries. Writes use apply, so they reach memory at once and
 * the file in the background.
 */
package com.evdedex.infra.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdedex.infra.Infra;

/**
 * The SDK's preferences, each kept per brand (or under "appLevelPreferences" for the whole app).
 */
public class PreferenceManager {

    private static final PreferenceManager INSTANCE = new PreferenceManager();

    public static PreferenceManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Fetched from the context on each call; Android caches the preferences object per file
        // name, so calls share one instance.
        return Infra.instance.getApplicationContext().getSharedPreferences("lp_shared_pref", Context.MODE_PRIVATE);
    }

    private static String key(String key, String brandId) {
        // Example: key "domain" under brand "b1" is stored as "b1::domain"; a null brand gives
        // "null::domain".
        return brandId + "::" + key;
    }

    public boolean getBooleanValue(String key, String brandId, boolean defaultValue) {
        // Reading a key stored with another type throws ClassCastException.
        return prefs().getBoolean(key(key, brandId), defaultValue);
    }

    public void setBooleanValue(String key, String brandId, boolean value) {
        prefs().edit().putBoolean(key(key, brandId), value).apply();
    }

    public void setIntValue(String key, String brandId, int value) {
        prefs().edit().putInt(key(key, brandId), value).apply();
    }

    public long getLongValue(String key, String brandId, long defaultValue) {
        return prefs().getLong(key(key, brandId), defaultValue);
    }

    public void setLongValue(String key, String brandId, long value) {
        prefs().edit().putLong(key(key, brandId), value).apply();
    }

    public String getStringValue(String key, String brandId, String defaultValue) {
        return prefs().getString(key(key, brandId), defaultValue);
    }

    public void setStringValue(String key, String brandId, String value) {
        // A null value removes the entry, so a later read returns the default.
        prefs().edit().putString(key(key, brandId), value).apply();
    }
}
