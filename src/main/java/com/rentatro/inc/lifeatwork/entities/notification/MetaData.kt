/*
 * Holds the en_us list of EnU entries that make up a notification's metadata.
 */
package com.rentatro.inc.lifeatwork.entities.notification

import com.rentatro.inc.lifeatwork.entities.common.EnU

data class MetaData(val en_us: ArrayList<EnU>)
