/*
 * Holds one coverage entry as three optional text fields, each null when absent.
 */
package com.rentatro.inc.lifeatwork.entities.home

data class HealthSnapshotCoveragesModel(
    val typeNr: String? = null,
    val descrType: String? = null,
    val descrLongOpt: String? = null
) {
    override fun toString(): String {
        // Uses the same format as the generated data class toString, and null fields print as
        // null.
        return "HealthSnapshotCoveragesModel(typeNr=$typeNr, descrType=$descrType, descrLongOpt=$descrLongOpt)"
    }
}
