package com.rentatro.inc.lifeatwork.entities.home

/**
 * Has the same shape as the other cards, but as a separate type it never equals them.
 */
data class PensionCard5Model(
    var cardNo: Int? = null,
    var messages: List<PensionCardMessagesModel>? = null
)
