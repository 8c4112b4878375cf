/*
 * Holds the "lifeEvent" array, typed as the parent package's LifeEvent rather than this package's.
 */
package com.rentatro.inc.lifeatwork.entities.lifeevents.nexgen

import com.google.gson.annotations.SerializedName

data class Response(
    @SerializedName("lifeEvent")
    var lifeEvent: ArrayList<com.rentatro.inc.lifeatwork.entities.lifeevents.LifeEvent>? = null
)
