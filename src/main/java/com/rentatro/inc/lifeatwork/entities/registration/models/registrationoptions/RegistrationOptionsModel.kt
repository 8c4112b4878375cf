/*
 * Holder for registration options, where only status can be set by construction and the other
 * fields are read-only outside the class.
 */
package com.rentatro.inc.lifeatwork.entities.registration.models.registrationoptions

data class RegistrationOptionsModel(
    val status: Int? = null

) {
    /**
     * Only status is a constructor parameter, so equals, hashCode, copy and toString consider
     * status alone and ignore these body properties.
     */
    var displayMsg: String? = null
        private set

    var errorCode: String? = null
        private set

    var errorDesc: String? = null
        private set

    var message: String? = null
        private set

    var domain: String? = null
        private set

    var redirectUrl: String? = null
        private set


}
