package com.rentatro.inc.lifeatwork.entities.home

/**
 * Holds a card number with its optional messages, and either field can be replaced.
 */
data class PensionCard4Model(
    var cardNo: Int? = null,
    var messages: List<PensionCardMessagesModel>? = null
)
