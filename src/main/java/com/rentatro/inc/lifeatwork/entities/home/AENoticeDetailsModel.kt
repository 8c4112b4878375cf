/*
 * Holds an optional data map and OPENENR model, both null by default.
 */
package com.rentatro.inc.lifeatwork.entities.home

data class AENoticeDetailsModel(
    val dataMap: DataMapModel?=null,
    val OPENENR: OpenEnrModel?=null
)
