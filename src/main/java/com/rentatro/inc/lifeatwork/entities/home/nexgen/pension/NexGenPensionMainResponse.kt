/*
 * Gson model for the top-level pension reply, pairing the response payload with a status.
 */
package com.rentatro.inc.lifeatwork.entities.home.nexgen.pension

import com.rentatro.inc.lifeatwork.entities.lifeevents.Status
import com.google.gson.annotations.SerializedName

/**
 * Both fields stay nullable because an explicit JSON null overrides the defaults.
 */
data class NexGenPensionMainResponse(
    @SerializedName("response")
    var response: NexGenPensionResponse? = NexGenPensionResponse(),
    @SerializedName("status")
    var status: Status? = Status()
)
