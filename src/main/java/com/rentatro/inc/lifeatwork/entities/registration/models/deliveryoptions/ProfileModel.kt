/*
 * Holds the single optional value string of a factor's profile.
 */
package com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions

class ProfileModel(
    val value: String? = null
)
