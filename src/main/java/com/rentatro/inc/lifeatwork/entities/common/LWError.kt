/*
 * Nests the Serializable error payload types: ErrorResponse wraps a list of Error entries, each
 * with a status, a code, optional Source pointers, values and Links, while LoginErrorResponse
 * carries Message headers.
 */
package com.rentatro.inc.lifeatwork.entities.common

import java.io.Serializable

class LWError {

    data class Message(
        val header: String
    ): Serializable

    data class LoginErrorResponse(
        var status: String,
        var messages: ArrayList<Message>?
    ): Serializable

    data class ErrorResponse(
            var errors: ArrayList<Error>
    ): Serializable

    data class Error(
            var status: Int,
            var code: String,
            var source: Source?,
            var value: ArrayList<String>?,
            var message: String,
            val links: List<Link>?
    ): Serializable

    data class Source(
            var pointer: ArrayList<String>
    ): Serializable
}
