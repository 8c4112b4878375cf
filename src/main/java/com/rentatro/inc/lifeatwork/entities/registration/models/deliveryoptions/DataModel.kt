/*
 * Groups the device, client, domain and user details sent back under data after device
 * verification, plus optional brand colours; every field defaults to null.
 */
package com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions

data class DataModel(
    val devkey: String? = null,
    val cdomain: String? = null,
    val client: String? = null,
    val devid: String? = null,
    val domain: String? = null,
    val brand: BrandModel? = null,
    val wtsdc: String? = null,
    val givenName: String? = null,
    val muid: String? = null,
    val clientId: String? = null
)
