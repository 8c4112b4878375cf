/*
 * Holds registration data as nullable strings plus an optional nested BrandModel, all defaulting
 * to null.
 */
package com.rentatro.inc.lifeatwork.entities.registration.models.registrationcode

data class DataModel(
    var devkey: String? = null,
    val cdomain: String? = null,
    val client: String? = null,
    val devid: String? = null,
    val domain: String? = null,
    val brand: BrandModel? = null,
    val wtsdc: String? = null,
    val givenName: String? = null,
    val muid: String? = null,
    var clientId: String? = null
)
