package com.evdedex.monitoring.sdk

import org.json.JSONArray

/**
 * Class that represents monitoring params.
 * This is optional input data for a getEngagement request.
 * @param pageId optional field for the user's page ID
 * @param entryPoints an optional array of entry points
 * @param engagementAttributes an optional array of engagement attributes
 */
class MonitoringParams(private val pageId: String? = null, private val entryPoints: JSONArray? = null, private val engagementAttributes: JSONArray? = null) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is MonitoringParams) return false

        val that = o

        // Null-safe comparison: two null pageIds count as equal, and null against non-null counts
        // as unequal.
        if (if (pageId != null) pageId != that.pageId else that.pageId != null) return false
        // JSONArray does not override equals, so arrays compare by reference. Two separate arrays
        // with the same content are unequal.
        if (if (entryPoints != null) entryPoints != that.entryPoints else that.entryPoints != null) return false
        return if (engagementAttributes != null) engagementAttributes == that.engagementAttributes else that.engagementAttributes == null

    }

    override fun hashCode(): Int {
        // Nulls contribute 0, so an all-null instance hashes to 0. Keep this in step with equals.
        var result = pageId?.hashCode() ?: 0
        result = 31 * result + (entryPoints?.hashCode() ?: 0)
        result = 31 * result + (engagementAttributes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MonitoringParams(pageId=$pageId, entryPoints=$entryPoints, engagementAttributes=$engagementAttributes)"
    }
}
