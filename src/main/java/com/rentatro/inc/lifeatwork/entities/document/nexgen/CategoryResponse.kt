/*
 * Wraps the "categories" JSON array as a list, empty by default.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import com.google.gson.annotations.SerializedName

data class CategoryResponse(
    @SerializedName("categories")
    var categories: List<Category> = listOf()
)
