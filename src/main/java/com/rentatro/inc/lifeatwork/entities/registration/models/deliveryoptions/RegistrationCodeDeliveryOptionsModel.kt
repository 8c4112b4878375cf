/*
 * Carries a delivery-options result: status is the only constructor value, so equals, hashCode and
 * copy compare and keep only status.
 */
package com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions

data class RegistrationCodeDeliveryOptionsModel(
    val status: String
) {
    /**
     * Private setters leave these fields read-only outside the class.
     */
    var displayMsg: String? = null
        private set
    var errorCode: String? = null
        private set
    var errorDesc: String? = null
        private set
    var txnId: String? = null
        private set
    var srvURL: String? = null
        private set
    var messageId: String? = null
        private set
    var factors: List<FactorsModel>? = null
        private set
}
