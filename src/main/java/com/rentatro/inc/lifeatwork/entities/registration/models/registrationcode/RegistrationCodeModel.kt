/*
 * Carries a registration-code result with an optional DataModel; only status enters equals,
 * hashCode and copy.
 */
package com.rentatro.inc.lifeatwork.entities.registration.models.registrationcode

data class RegistrationCodeModel(
    val status: String
) {
    /**
     * Private setters keep these fields read-only to outside callers.
     */
    var data: DataModel? = null
        private set
    var txnId: String? = null
        private set
    var displayMsg: String? = null
        private set
    var errorCode: String? = null
        private set
    var errorDesc: String? = null
        private set
    var url: String? = null
        private set
}
