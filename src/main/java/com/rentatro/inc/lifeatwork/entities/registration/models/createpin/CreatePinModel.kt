package com.rentatro.inc.lifeatwork.entities.registration.models.createpin

data class CreatePinModel(
    val status: String
) {
    // Filled in by deserialization; not part of the constructor
    var displayMsg: String? = null
        /**
         * The private setters mean only reflection-based deserialization can set these fields, and
         * app code cannot.
         */
        private set
    var errorCode: String? = null
        private set
    var errorDesc: String? = null
        private set
    var txnId: String? = null
        private set
}
