/*
 * Pairs a PensionStatusModel response with a StatusModel, both starting as null.
 */
package com.rentatro.inc.lifeatwork.entities.home.pension.details

import com.rentatro.inc.lifeatwork.entities.login.StatusModel

data class PensionDetailsModel (var response: PensionStatusModel? = null, var status: StatusModel? = null)
