package com.rentatro.inc.lifeatwork.entities.home

/**
 * Every field defaults to null, so an absent current life event yields an instance with
 * CurrentLifeEvent null.
 */
data class AEDetailsModel(
    val CurrentLifeEvent: CurrentLifeEventModel?= null
)
