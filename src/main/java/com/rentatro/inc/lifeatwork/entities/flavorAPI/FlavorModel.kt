/*
 * Pairs a mutable status string with a mutable flavor string.
 */
package com.rentatro.inc.lifeatwork.entities.flavorAPI

data class FlavorModel(var status: String, var flavor: String)
