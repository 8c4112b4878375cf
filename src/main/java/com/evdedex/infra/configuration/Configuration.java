/*
 * Reads typed values from the application's resources, fetched fresh on each call through Infra's
 * application context, and lists an R class's resource ids by name through reflection. Only the
 * getDimension with a default catches a missing resource; the other getters let
 * Resources.NotFoundException reach the caller.
 */
package com.evdedex.infra.configuration;

import android.content.res.Resources;

import com.evdedex.infra.Infra;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Reads the SDK's configuration resources (booleans, integers, dimensions, strings), which the host
 * app may override with resources of the same name.
 */
public abstract class Configuration {

    private static Resources resources() {
        return Infra.instance.getApplicationContext().getResources();
    }

    public static boolean getBoolean(int resId) {
        return resources().getBoolean(resId);
    }

    public static int getInteger(int resId) {
        return resources().getInteger(resId);
    }

    public static float getDimension(int resId) {
        // Delegates with a default of 0, so a missing dimension reads as 0 rather than throwing.
        return getDimension(resId, 0);
    }

    /**
     * The dimension, or defaultValue when the resource is missing or isn't a dimension.
     */
    public static float getDimension(int resId, float defaultValue) {
        try {
            // Resources.getDimension scales dp and sp values by the screen density, so the result
            // is in pixels.
            return resources().getDimension(resId);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }

    public static String getString(int resId) {
        return resources().getString(resId);
    }

    /**
     * Maps each resource id declared in an R class (such as R.bool) to its name.
     */
    public static HashMap<Integer, String> scanXmlIdsAndNames(Class<?> rClass) {
        HashMap<Integer, String> result = new HashMap<>();
        // getDeclaredFields lists only the fields declared in this exact class, in no guaranteed
        // order.
        for (Field field : rClass.getDeclaredFields()) {
            // Keeps only static int fields; int arrays and other types are skipped.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                try {
                    // getInt(null) works because the field is static; if two fields share an id,
                    // the one read later replaces the earlier name.
                    result.put(field.getInt(null), field.getName());
                } catch (IllegalAccessException ignored) {
                    // not readable: left out
                }
            }
        }
        return result;
    }
}
