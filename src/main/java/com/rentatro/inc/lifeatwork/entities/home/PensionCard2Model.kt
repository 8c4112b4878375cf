package com.rentatro.inc.lifeatwork.entities.home

/**
 * Both fields are var, so the hashCode changes if either is reassigned.
 */
data class PensionCard2Model(
    var cardNo: Int? = null,
    var messages: List<PensionCardMessagesModel>? = null
)
