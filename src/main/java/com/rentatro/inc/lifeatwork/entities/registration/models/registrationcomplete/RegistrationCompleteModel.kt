/*
 * Plain holder for the result of completing a registration, with every field nullable.
 */
package com.rentatro.inc.lifeatwork.entities.registration.models.registrationcomplete

data class RegistrationCompleteModel(
    var displayMsg: String? = null,
    val errorCode: String? = null,
    val errorDesc: String? = null,
    val status: String? = null,
    var txnId: String? = null
)
