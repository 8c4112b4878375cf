/*
 * Declares key-value edits: remove a key, clear, and write values by commit or apply.
 */
package com.evdedex.messaging.wm.core;

import android.content.ContentValues;

public interface MultiProcessEditorHelper {

	void remove(String key);

	void clear();

	boolean commit(ContentValues values);

	void apply(ContentValues values);
}
