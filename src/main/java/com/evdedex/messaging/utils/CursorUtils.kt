/*
 * Each reader takes one column of the first row and closes the cursor through use, so the cursor
 * can't be read again afterwards. If the cursor has no rows, the given default is returned.
 */
package com.evdedex.messaging.utils

import android.database.Cursor

fun Cursor.readInt(columnIndex: Int = 0, defaultValue: Int): Int = use { cursor -> if (cursor.moveToFirst()) cursor.getInt(columnIndex) else null } ?: defaultValue

/**
 * Any stored integer above 0 reads as true; 0 and negative values read as false.
 */
fun Cursor.readBoolean(columnIndex: Int = 0, defaultValue: Boolean) = use { cursor -> if (cursor.moveToFirst()) cursor.getInt(columnIndex) > 0 else null } ?: defaultValue

fun Cursor.readLong(columnIndex: Int = 0, defaultValue: Long): Long = use { cursor -> if (cursor.moveToFirst()) cursor.getLong(columnIndex) else null } ?: defaultValue

fun Cursor.readFloat(columnIndex: Int = 0, defaultValue: Float): Float = use { cursor -> if (cursor.moveToFirst()) cursor.getFloat(columnIndex) else null } ?: defaultValue

/**
 * If getString returns null, the elvis also yields the default.
 */
fun Cursor.readString(columnIndex: Int = 0, defaultValue: String): String = use { cursor -> if (cursor.moveToFirst()) cursor.getString(columnIndex) else null } ?: defaultValue
