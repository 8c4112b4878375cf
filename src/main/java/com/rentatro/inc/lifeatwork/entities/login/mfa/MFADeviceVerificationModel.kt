/*
 * Carries the result of a device verification: a status, plus the factors list and transaction id
 * that go with it.
 */
package com.rentatro.inc.lifeatwork.entities.login.mfa

import com.rentatro.inc.lifeatwork.entities.registration.models.deliveryoptions.FactorsModel

data class MFADeviceVerificationModel(
  var status: String? = null
) {
  /**
   * These are body properties, so the data class's equals, copy and toString ignore them, and only
   * code inside the class can assign them.
   */
  var factors: List<FactorsModel>? = null
    private set
  var txnId: String? = null
    private set
}
