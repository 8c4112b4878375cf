/*
 * Gson model of the pension payload, mapping "dbCards" to an initially empty list.
 */
package com.rentatro.inc.lifeatwork.entities.home.nexgen.pension

import com.google.gson.annotations.SerializedName

data class NexGenPensionResponse(
    @SerializedName("dbCards")
    var dbCards: ArrayList<NexGenDbCards> = ArrayList()
) {

    /**
     * Nested wrapper around the same card list type, without JSON names.
     */
    data class PensionCardListModel(
        val dbCards: ArrayList<NexGenDbCards>
    )
}
