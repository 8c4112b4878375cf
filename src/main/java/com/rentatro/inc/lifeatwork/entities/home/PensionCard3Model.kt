package com.rentatro.inc.lifeatwork.entities.home

/**
 * Equality compares the card number and the message list element by element.
 */
data class PensionCard3Model(
    var cardNo: Int? = null,
    var messages: List<PensionCardMessagesModel>? = null
)
