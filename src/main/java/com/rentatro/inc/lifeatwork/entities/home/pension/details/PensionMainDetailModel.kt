/*
 * Pairs the details wrapper with a StatusModel, both required and non-null.
 */
package com.rentatro.inc.lifeatwork.entities.home.pension.details

import com.rentatro.inc.lifeatwork.entities.login.StatusModel

data class PensionMainDetailModel(val response: PensionDetailsApiModel, val status: StatusModel)
