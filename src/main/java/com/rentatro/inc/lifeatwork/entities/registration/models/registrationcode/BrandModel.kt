/*
 * Groups nullable branding color strings, each defaulting to null, so an instance may carry any
 * subset.
 */
package com.rentatro.inc.lifeatwork.entities.registration.models.registrationcode

data class BrandModel(
    var iconTintColor: String? = null,
    val tabBarIconSelColor: String? = null,
    val navTextColor_L: String? = null,
    val navBarColor_L: String? = null,
    val tabBarIconColor: String? = null,
    val buttonTextColor: String? = null,
    val navTintColor_L: String? = null,
    val tabBarColor: String? = null,
    val buttonColor: String? = null,
    var homeCellLineColor: String? = null
)
