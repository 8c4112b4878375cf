/*
 * Holds a brand's colour settings for icons, the navigation bar, the tab bar, buttons and home
 * cell lines, each as an optional string.
 */
package com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions

class BrandModel(
    val iconTintColor: String? = null,
    val tabBarIconSelColor: String? = null,
    val navTextColorL: String? = null,
    val navBarColorL: String? = null,
    val tabBarIconColor: String? = null,
    val buttonTextColor: String? = null,
    val navTintColorL: String? = null,
    val tabBarColor: String? = null,
    val buttonColor: String? = null,
    val homeCellLineColor: String? = null
)
