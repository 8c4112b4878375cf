/*
 * Maps a JSON body that holds a restUrl and a referenceId.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import com.google.gson.annotations.SerializedName

/**
 * Both fields stay null when their keys are absent.
 */
data class ResponseX(

	@field:SerializedName("restUrl")
	var restUrl: String? = null,

	@field:SerializedName("referenceId")
	var referenceId: String? = null
)
