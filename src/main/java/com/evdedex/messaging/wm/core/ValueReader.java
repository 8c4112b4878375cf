/*
 * Declares key-value reads: a presence check, all entries, and a typed read with fallback.
 */
package com.evdedex.messaging.wm.core;

import java.util.Map;

public interface ValueReader {
	boolean containsValue(String key);

	Map<String, ?> getAllValues();

	<T> T readValue(String key, T defValue);
}
