/*
 * Holds the result of a device verification submit: status comes through the constructor, and
 * every other field is filled only by deserialization.
 */
package com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions

import com.google.gson.annotations.SerializedName

data class DeviceVerificationSubmitDataModel(
    val status: String
) {
    // Filled in by deserialization; not part of the constructor
    @SerializedName("data")
    var dataModel: DataModel? = null
        /**
         * Private setters keep these values read-only for callers, and the JSON key data maps onto
         * dataModel.
         */
        private set
    var displayMsg: String? = null
        private set
    var errorCode: String? = null
        private set
    var errorDesc: String? = null
        private set
    var promptQRPIN: Boolean = false
        private set
    var token: String? = null
        private set
    var txnId: String? = null
        private set
    var url: String? = null
        private set
}
