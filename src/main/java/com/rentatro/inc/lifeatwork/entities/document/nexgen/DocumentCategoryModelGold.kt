/*
 * Gson target for a JSON reply carrying document categories and a status object.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import com.google.gson.annotations.SerializedName

data class DocumentCategoryModelGold(
    @SerializedName("categories")
    var categories: List<Category> = listOf(),
    @SerializedName("status")
    var status: Status = Status()
)
