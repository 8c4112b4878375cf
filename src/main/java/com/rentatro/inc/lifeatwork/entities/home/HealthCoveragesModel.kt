/*
 * Holds an optional list of coverage entries, which stays null when omitted.
 */
package com.rentatro.inc.lifeatwork.entities.home

data class HealthCoveragesModel (
    val hwbenifits: List<HealthSnapshotCoveragesModel>? = null
)
