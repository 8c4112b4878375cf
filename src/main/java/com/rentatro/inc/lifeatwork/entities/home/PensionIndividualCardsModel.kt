/*
 * Groups five optional card models of different types in one mutable holder; unlike the other
 * models here, it is not Parcelable.
 */
package com.rentatro.inc.lifeatwork.entities.home

data class PensionIndividualCardsModel(
    var card1: PensionCard1Model? = null,
    var card2: PensionCard2Model? = null,
    var card3: PensionCard3Model? = null,
    var card4: PensionCard4Model? = null,
    var card5: PensionCard5Model? = null
)
