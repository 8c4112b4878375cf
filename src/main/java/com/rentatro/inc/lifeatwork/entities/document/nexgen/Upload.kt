/*
 * Maps a single caseId field, which defaults to an empty string when absent.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import com.google.gson.annotations.SerializedName

data class Upload(

	@field:SerializedName("caseId")
	var caseId: String = ""
)
