/*
 * Pairs an optional coverage response with an optional status, both null by default.
 */
package com.rentatro.inc.lifeatwork.entities.home

import com.rentatro.inc.lifeatwork.entities.login.StatusModel

data class HealthSnapshotModel(
    val response: HealthCoveragesModel? = null,
    val status: StatusModel? = null
)
