/*
 * Holds one optional description, and toString shows it in data class form.
 */
package com.rentatro.inc.lifeatwork.entities.home

data class OpenEnrModel(
    val description: String? = null
) {
    override fun toString(): String {
        return "OpenEnrModel(description=$description)"
    }
}
