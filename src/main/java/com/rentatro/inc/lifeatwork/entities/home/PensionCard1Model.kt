package com.rentatro.inc.lifeatwork.entities.home

/**
 * Mutable card number and message list, both null until set.
 */
data class PensionCard1Model(
    var cardNo: Int? = null,
    var messages: List<PensionCardMessagesModel>? = null
)
