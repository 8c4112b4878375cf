/*
 * Holds a response, a message and an optional list of metadata strings.
 */
package com.rentatro.inc.lifeatwork.entities.document

data class DocumentCategoryModel (
    var response: String? = null,
    val message: String? = null,
    var metaData: List<String>? = null )
