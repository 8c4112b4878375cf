/*
 * Wraps the "topics" array as Topic items, left empty when the key is absent.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import com.google.gson.annotations.SerializedName

data class TopicResponse(

	@field:SerializedName("topics")
	var topics: List<Topic> = emptyList()
)
