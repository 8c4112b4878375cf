package com.rentatro.inc.lifeatwork.entities.login.initialize

import com.rentatro.inc.lifeatwork.entities.login.nexgen.Status
import com.google.gson.annotations.SerializedName

/**
 * Root response model for the initialize API
 * @property response The main response data containing all configurations
 * @property status The API response status
 */
data class InitializeResponse(
    @SerializedName("response")
	var response: Response = Response(),
    @SerializedName("status")
	var status: Status = Status()
)
