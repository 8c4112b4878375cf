/*
 * Builds screen-reader announcements for structured-content JSON trees. listAllAnnouncement walks
 * an element and its nested "elements" depth-first, turning each distinct non-blank tooltip, title
 * or text into a typed phrase through buildAnnouncement. asAccessibilityString joins those
 * phrases, and getSCAccessibilityAnnounce wraps the joined text, or announces only a count for
 * carousels with two or more items. Link details come from the "click" object's "actions" array,
 * read through the JSONArray.asSequence helper, and no function keeps state between calls.
 */
package com.evdedex.lp_structured_content.utils

import android.content.Context
import com.evdedex.lp_structured_content.R
import org.json.JSONArray
import org.json.JSONObject

fun JSONObject.listAllAnnouncement(context: Context): List<String> {
    // optString gives "" for missing keys, so absent fields are dropped by isNotBlank, and
    // distinct() merges repeats, e.g. tooltip and title both "Menu" yield one phrase.
    val elementTitles = listOf(
        optString("tooltip"),
        optString("title"),
        optString("text"),
    ).filter { it.isNotBlank() }
         .distinct()
         .map {
             buildAnnouncement(
                 context = context,
                 accessibilityTitle = it,
             )
         }
         .toMutableList()
    // Only map and image elements get a phrase without any text, e.g. an untitled image still
    // announces its image label plus any link info; other untitled types contribute nothing at
    // this level.
    if (elementTitles.isEmpty() && ALLOWED_EMPTY_ANNOUNCEMENT_TYPES.contains(optString("type"))) {
        elementTitles.add(
            buildAnnouncement(
                context = context,
                accessibilityTitle = "",
            ),
        )
    }

    // Each JSONObject child is processed recursively and non-object entries are skipped; the
    // parent's phrases always come before its children's.
    val nestedElements = optJSONArray("elements")
        ?.asSequence()
        ?.filterIsInstance<JSONObject>()
        ?.map { it.listAllAnnouncement(context) }
        ?.flatten()
        ?.toList()
        .orEmpty()

    return elementTitles + nestedElements
}

fun JSONObject.getSCAccessibilityAnnounce(context: Context): String {
    val elementsCount = getElementsCount()
    val scTitle: String
    if (!isCarousel()) {
        scTitle = context.getString(R.string.lp_sc_single_element, asAccessibilityString(context))
    } else {
        // A carousel with at most one element (no "elements" array, an empty one or one element)
        // uses the single-element wording instead of announcing a count.
        if (elementsCount <= 1) {
            scTitle = context.getString(R.string.lp_sc_single_element, asAccessibilityString(context))
        } else
            scTitle = context.getString(
                R.string.lp_sc_plural_elements, elementsCount,
            )
    }
    return scTitle
}

fun JSONObject.asAccessibilityString(context: Context): String {
    // buildAnnouncement returns "" for unsupported types, so blanks are removed before joining
    // with joinToString's default ", " separator.
    val scTitle = listAllAnnouncement(context)
        .filter { !it.isBlank() }
        .joinToString()
    return scTitle
}


/**
 * Builds the accessibility announcement for an element according to its type:
 * a type label, its title and an optional link indicator. Unsupported types give an empty string.
 */
fun JSONObject.buildAnnouncement(context: Context, accessibilityTitle: String): String {
    return when (optString("type")) {
        "text" -> "${context.getString(R.string.lp_accessibility_sc_text)}, $accessibilityTitle"
        "button" -> context.buildButtonAnnouncement(accessibilityTitle, getHasLink())
        "map" -> context.buildLinkedAnnouncement(
            R.string.lp_accessibility_sc_map,
            accessibilityTitle,
            getHasLink(),
        )

        "image" -> context.buildLinkedAnnouncement(
            R.string.lp_accessibility_sc_image,
            accessibilityTitle,
            getLinkElement(),
        )

        "link", "navigate" -> {
            // Link and navigate elements put the title first and the link label after it, unlike
            // map and image, which start with their type label.
            StringBuilder(accessibilityTitle)
                .append(", ")
                .append(context.getString(R.string.lp_accessibility_sc_link))
                .toString()
        }
        else -> ""
    }
}

/**
 * Element types that still get an announcement when they have no tooltip, title or text.
 */
private val ALLOWED_EMPTY_ANNOUNCEMENT_TYPES = listOf("map", "image")

/**
 * Returns only the first action that is a JSONObject, while getHasLink checks every action.
 */
fun JSONObject.getLinkElement(): JSONObject? {
    val clickObj = optJSONObject("click")
    return clickObj
        ?.optJSONArray("actions")
        ?.asSequence()
        ?.filterIsInstance<JSONObject>()
        ?.firstOrNull()
}

fun JSONArray.asSequence(): Sequence<Any> {
    return sequence {
        // opt returns the raw value at each index, and the lazy sequence lets callers such as
        // firstOrNull stop early.
        repeat(length()) { yield(opt(it)) }
    }
}

fun JSONObject.isCarousel(): Boolean {
    return optString("type") == "carousel"
}

fun JSONObject.getHasLink(): Boolean {
    // True if any object action has type "link" or "navigate"; a missing "click" or "actions"
    // gives false.
    return optJSONObject("click")
        ?.optJSONArray("actions")
        ?.asSequence()
        ?.filterIsInstance<JSONObject>()
        ?.map { it.optString("type") }
        ?.any { it == "link" || it == "navigate" } ?: false
}

fun JSONObject.getElementsCount(): Int {
    val array = optJSONArray("elements")
    var optionsSize = 0
    if (array != null) {
        // Counts every entry, including non-object ones that listAllAnnouncement skips.
        optionsSize = array.length()
    }
    return optionsSize
}

fun Context.buildButtonAnnouncement(title: String, hasLink: Boolean): String {
    // A button with a link is announced with the link label instead of the button label, e.g.
    // "Pay, " followed by the link label.
    val suffixResId = if (hasLink) R.string.lp_accessibility_sc_link else R.string.lp_accessibility_sc_button
    return StringBuilder()
        .append(title)
        .append(", ")
        .append(getString(suffixResId))
        .toString()
}

fun Context.buildLinkedAnnouncement(
    typeStringResId: Int,
    title: String,
    hasLink: Boolean,
): String {
    return StringBuilder()
        .append(getString(typeStringResId))
        .apply {
            if (title.isNotBlank()) {
                append(", ").append(title)
            }
            if (hasLink) {
                append(", ").append(getString(R.string.lp_accessibility_sc_link))
            }
        }
        .toString()
}

fun Context.buildLinkedAnnouncement(
    typeStringResId: Int,
    title: String,
    linkElement: JSONObject?,
): String {
    return StringBuilder()
        .append(getString(typeStringResId))
        .apply {
            // The title is omitted when it equals the link's name, because that name is appended
            // below and would otherwise be read twice.
            if (title.isNotBlank() && title != linkElement?.optString("name")) {
                append(", ").append(title)
            }
            if (linkElement == null) return@apply
            // A link uses its name, then its uri; navigate uses its name, then the la and lo
            // values joined by a space; other types, or a link with neither name nor uri, fall
            // back to the generic link label.
            append(", ").append(
                when (linkElement.optString("type")) {
                    "link" -> linkElement.optStringOrNull("name") ?: linkElement.optStringOrNull("uri")
                    "navigate" -> linkElement.optStringOrNull("name")
                        ?: "${linkElement.optString("la")} ${linkElement.optString("lo")}"
                    else -> null
                } ?: getString(R.string.lp_accessibility_sc_link),
            )
        }
        .toString()
}

fun JSONObject.optStringOrNull(key: String): String? {
    val value = optString(key)
    // Whitespace-only values count as absent, so callers move on to their next fallback.
    return if (value.isNotBlank()) value else null
}
