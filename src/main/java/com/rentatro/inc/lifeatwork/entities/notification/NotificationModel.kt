/*
 * Pairs notification metadata, which is never null, with a response and a message that may be
 * null.
 */
package com.rentatro.inc.lifeatwork.entities.notification

data class NotificationModel(
    var metaData: MetaData,
    var response: String?,
    var message: String?
)
