/*
 * Gson target for a JSON reply carrying document topics and a status object.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import com.google.gson.annotations.SerializedName

data class DocumentTopicModelGold(
    @SerializedName("topics")
    var topics: List<Topic> = listOf(),
    @SerializedName("status")
    var status: Status = Status()
)
