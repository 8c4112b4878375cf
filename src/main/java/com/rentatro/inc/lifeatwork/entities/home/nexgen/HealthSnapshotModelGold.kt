/*
 * Pairs a Response payload with a Status result. Both default to new instances when the JSON omits
 * those keys.
 */
package com.rentatro.inc.lifeatwork.entities.home.nexgen

import com.google.gson.annotations.SerializedName

data class HealthSnapshotModelGold(
    @SerializedName("response")
    var response: Response = Response(),
    @SerializedName("status")
    var status: Status = Status()
)
