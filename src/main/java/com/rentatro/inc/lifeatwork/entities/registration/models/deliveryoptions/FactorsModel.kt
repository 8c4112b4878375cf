/*
 * Describes one factor by id and display name, with an optional profile.
 */
package com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions

data class FactorsModel(
    val id: String? = null,
    val displayName: String? = null,
    val profile: ProfileModel? = null
)
