/*
 * Holds the fields of the current life event as nullable values that default to null, so a partly
 * filled record still constructs. Dates are kept as strings, with separate plain and formatted
 * event dates and two cut-off dates. Only periodPreview is a Boolean, and every other field is a
 * String.
 */
package com.rentatro.inc.lifeatwork.entities.home

data class CurrentLifeEventModel(
    val directLink: String? = null,
    val eventDateStr: String? = null,
    val eventId: String? = null,
    val enrollMethod: String? = null,
    val periodPreview: Boolean? = null,
    val eventPlans: String? = null,
    val description: String? = null,
    val eventDateStrFormat: String? = null,
    val displayStatus: String? = null,
    val reviewOnlyPeriod: String? = null,
    val priorityEventName: String? = null,
    val periodCorrection: String? = null,
    val elections: String? = null,
    val periodCode: String? = null,
    val cutOffDateStrLE: String? = null,
    val existing: String? = null,
    val cutOffDateStr: String? = null,
    val eventName: String? = null,
    val priorityReviewOnly: String? = null,
    val correctionPeriod: String? = null,
    val priorityEventExists: String? = null,
    val status: String? = null,
    val statusCode: String? = null
)
