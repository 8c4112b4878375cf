package com.rentatro.inc.lifeatwork.entities.forgotpin.temporarypin

/**
 * This is for temporaryPinModel data model.
 */
data class TemporaryPinModel(var status: String? = null,
                             val txnId: String? = null,
                             val displayMsg: String? = null,
                             val errorCode: String? = null,
                             val errorDesc: String? = null)
