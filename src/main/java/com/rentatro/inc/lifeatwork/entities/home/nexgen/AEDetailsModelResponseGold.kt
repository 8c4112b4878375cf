/*
 * Pairs a ResponseX payload with a StatusX result. Both default to new instances when the JSON
 * omits those keys.
 */
package com.rentatro.inc.lifeatwork.entities.home.nexgen

import com.google.gson.annotations.SerializedName

data class AEDetailsModelResponseGold (

    @SerializedName("response")
    var response: ResponseX = ResponseX(),
    @SerializedName("status")
    var status: StatusX = StatusX()
)
