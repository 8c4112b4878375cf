package com.evdedex.messaging.utils

private val VERSION_REGEX = Regex("^\\d+(\\.\\d+)?(\\.\\d+)?")

infix fun String.isVersionNewer(value: String): Boolean {
    return when {
        // A valid version is newer than a blank one, while a blank version is never newer than a
        // valid one.
        isNotBlank() && matches(VERSION_REGEX) && value.isBlank() -> true

        (isBlank() && value.isNotBlank() && value.matches(VERSION_REGEX)) ||
                this == value -> false

        else -> {
            val current = splitAsVersion(this)
            val latest = splitAsVersion(value)
            val minMatchingVersion = maxOf(current.size, latest.size)
            for (i in 0 until minMatchingVersion) {
                // A missing or non-numeric part counts as 0, so "1.2" vs "1.2.3"
                // compares 0 < 3 and returns false.
                val currentVersionPart = current.getOrNull(i)?.toIntOrNull() ?: 0
                val latestVersionPart = latest.getOrNull(i)?.toIntOrNull() ?: 0
                // Returns true at the first larger part and false at the first smaller part, so
                // "1.5" vs "2.0" returns false.
                if (currentVersionPart > latestVersionPart) {
                    return true
                } else if (currentVersionPart < latestVersionPart) {
                    return false
                }
            }
            false
        }
    }
}

/**
 * Uses the last regex match; with no match the result is a single Int.MIN_VALUE part.
 */
private fun splitAsVersion(value: String): List<String> =
    VERSION_REGEX.findAll(value).lastOrNull()?.value
        ?.also(::println)
        ?.split(".") ?: listOf("${Int.MIN_VALUE}")
