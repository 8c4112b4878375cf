/*
 * Re-exports the androidx AUTOLINK_WEB_URL pattern, so callers here use the same web link matcher.
 */
package com.evdedex.infra.utils.patterns;

import java.util.regex.Pattern;

/**
 * Patterns of links in message texts.
 */
public abstract class PatternsCompat {

    public static final Pattern AUTOLINK_WEB_URL = androidx.core.util.PatternsCompat.AUTOLINK_WEB_URL;
}
