/*
 * Top-level Gson wrapper pairing the response payload with its status; both default to empty
 * instances.
 */
package com.rentatro.inc.lifeatwork.entities.health.nexgen

import com.google.gson.annotations.SerializedName

data class HealthModelGold(
    @SerializedName("response")
    var response: Response = Response(),
    @SerializedName("status")
    var status: Status = Status()
)
