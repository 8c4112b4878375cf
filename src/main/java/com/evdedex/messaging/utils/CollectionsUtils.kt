/*
 * Wraps each item in double quotes, so listOf(1, 2) with "," gives "1","2".
 */
package com.evdedex.messaging.utils

fun <T> Collection<T>.joinToSQLString(delimiter: CharSequence) = joinToString(delimiter) { """"$it"""" }
