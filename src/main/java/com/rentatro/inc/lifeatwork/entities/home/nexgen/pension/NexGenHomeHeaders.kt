/*
 * Pairs a list of NexGenMessages with an optional header string.
 */
package com.rentatro.inc.lifeatwork.entities.home.nexgen.pension

data class NexGenHomeHeaders(var homeHeadersArray:ArrayList<NexGenMessages> = ArrayList(), var homeHeaders: String? = null)
