/*
 * Detects markdown link markers and web URLs in message text; URL detection splits on whitespace
 * and needs one whole token to match the autolink pattern.
 */
package com.evdedex.infra.utils

import com.evdedex.infra.utils.patterns.PatternsCompat

object LinkUtils {

	@JvmStatic
	fun containsMarkdownHyperlink(content: String?): Boolean {
		return content?.run { contains("#md#") && contains("#/md#") } ?: false
	}

	@JvmStatic
	fun containsWebUrls(text: String): Boolean {
		val tokens: Array<String> = Regex("\\s+").split(text, 0).toTypedArray()
		for (token in tokens) {
			if (PatternsCompat.AUTOLINK_WEB_URL.matcher(token).matches()) {
				return true
			}
		}
		return false
	}
}
