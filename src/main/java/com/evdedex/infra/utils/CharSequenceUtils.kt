package com.evdedex.infra.utils

private fun CharSequence.hasCorrectCharAtIndex(index: Int, chars: Set<Char>): Boolean {
	// Returns true if the char in specific location doesn't exist or is not one of the given chars
	return index !in indices || this[index] !in chars
}

fun CharSequence.phoneHasCorrectCharAtIndex(index: Int) = hasCorrectCharAtIndex(index, PHONE_INCORRECT_CHARACTERS)

fun CharSequence.urlHasCorrectCharAtIndex(index: Int) = hasCorrectCharAtIndex(index, URL_INCORRECT_CHARACTERS)

/**
 * A match next to one of these is rejected, e.g. the "555" in "*555" is not linked.
 */
private val PHONE_INCORRECT_CHARACTERS = setOf('+', '*', '#')
private val URL_INCORRECT_CHARACTERS = setOf('@')
