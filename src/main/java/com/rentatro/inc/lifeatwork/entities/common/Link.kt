/*
 * A Serializable link entry held in LWError.Error's links list.
 */
package com.rentatro.inc.lifeatwork.entities.common

import java.io.Serializable

data class Link(
    var link: String,
    var rel: String,
    var type: String
): Serializable
