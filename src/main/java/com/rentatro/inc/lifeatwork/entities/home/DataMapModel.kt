/*
 * Holds one optional NEXT_PAGE string, which is null by default.
 */
package com.rentatro.inc.lifeatwork.entities.home

data class DataMapModel(
    val NEXT_PAGE: String? = null
)
