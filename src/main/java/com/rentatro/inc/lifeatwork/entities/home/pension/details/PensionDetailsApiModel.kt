/*
 * Wraps one details row under the pensionDetails key, defaulting to an empty row.
 */
package com.rentatro.inc.lifeatwork.entities.home.pension.details

import com.google.gson.annotations.SerializedName

data class PensionDetailsApiModel(@SerializedName("pensionDetails") var pensionDetails: ApiPensionDetailsRowModel? = ApiPensionDetailsRowModel()
)
