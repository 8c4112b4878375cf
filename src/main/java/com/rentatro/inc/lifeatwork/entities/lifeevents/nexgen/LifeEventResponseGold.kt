/*
 * Top-level wrapper that pairs a life-event Response with a Status from the document package.
 */
package com.rentatro.inc.lifeatwork.entities.lifeevents.nexgen

import com.rentatro.inc.lifeatwork.entities.document.nexgen.Status
import com.google.gson.annotations.SerializedName

data class LifeEventResponseGold(
    @SerializedName("response")
    var response: Response = Response(),

    @SerializedName("status")
    var status: Status = Status()
)
