/*
 * Holds a response, a message and an optional read-only list of metadata strings.
 */
package com.rentatro.inc.lifeatwork.entities.document

data class DocumentTopicModel (
    var response: String? = null,
    val message: String? = null,
    val metaData: List<String>? = null )
