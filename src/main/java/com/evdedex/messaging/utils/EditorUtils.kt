/*
 * Puts ContentValues or single values into a SharedPreferences editor, chosen by runtime type.
 * Kotlin's apply returns the same editor for chaining, and no commit is made here.
 */
package com.evdedex.messaging.utils

import android.content.ContentValues
import android.content.SharedPreferences

fun SharedPreferences.Editor.write(contentValues: ContentValues): SharedPreferences.Editor = apply {
    // Each entry goes through write(key, value), so an unsupported value throws after earlier
    // entries were already put.
    contentValues.valueSet().forEach { (k, v) -> write(k, v) }
}

fun SharedPreferences.Editor.write(key: String, value: Any?): SharedPreferences.Editor = apply {
    when (value) {
        // A null value removes the key and sets are stored as their toString forms. Any other
        // type, such as Double, throws UnsupportedOperationException.
        null -> remove(key)
        is Boolean -> putBoolean(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is String -> putString(key, value)
        is Set<*> -> putStringSet(key, value.map { it.toString() }.toSet())
        else -> throw UnsupportedOperationException()
    }
}
