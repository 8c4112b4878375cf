/*
 * Holds an active-pension row of message, value and icon strings, all nullable.
 */
package com.rentatro.inc.lifeatwork.entities.home.pension.details

data class PensionActiveModel(
    var message: String? = null,
    var value: String? = null,
    var icon: String? = null
)
