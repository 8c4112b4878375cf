package com.rentatro.inc.lifeatwork.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so an absent current life event yields an instance with
 * currentLifeEvent null.
 */
data class AEDetailsModel(
    @SerializedName("CurrentLifeEvent") val currentLifeEvent: CurrentLifeEventModel?= null
)
