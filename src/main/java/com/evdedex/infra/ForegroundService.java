/*
 * One shared instance tracks brand ids in a synchronized set, so register, unregister and
 * isBrandForeground may be called from any thread.
 */
package com.evdedex.infra;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Knows which brands have their conversation on screen.
 */
public class ForegroundService {

    private static final ForegroundService INSTANCE = new ForegroundService();
    private final Set<String> foregroundBrands = Collections.synchronizedSet(new HashSet<>());

    public static ForegroundService getInstance() {
        return INSTANCE;
    }

    public void register(String brandId) {
        // Works as a set, not a count: registering twice and then unregistering once leaves the
        // brand out.
        foregroundBrands.add(brandId);
    }

    public void unregister(String brandId) {
        foregroundBrands.remove(brandId);
    }

    public boolean isBrandForeground(String brandId) {
        return foregroundBrands.contains(brandId);
    }
}
