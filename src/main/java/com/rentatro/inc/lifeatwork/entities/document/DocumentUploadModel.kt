/*
 * Holds an upload reply: error message, client id, response and status, all nullable.
 */
package com.rentatro.inc.lifeatwork.entities.document

data class DocumentUploadModel (
    var xsbErrorMsg: String? = null,
    val clientId: String? = null,
    val response: String? = null,
    var status: String? = null )
