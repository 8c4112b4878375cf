/*
 * Maps a response body through Gson, turning its "@"-prefixed metadata keys, some dotted like
 * "@Process.Time", into plain Kotlin property names, next to a "documents" list of DocumentModel.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import com.rentatro.inc.lifeatwork.entities.document.DocumentModel
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build it through the no-argument constructor, and a
 * key missing from the JSON leaves an empty string or an empty list.
 */
data class Response(

	@field:SerializedName("@calcEngine")
	var calcEngine: String = "",

	@field:SerializedName("documents")
	var doclist: List<DocumentModel> = emptyList(),

	@field:SerializedName("@folderprocess")
	var folderprocess: String = "",

	@field:SerializedName("@GlobalTables.Version")
	var globalTablesVersion: String = "",

	@field:SerializedName("@Helpers.Version")
	var helpersVersion: String = "",

	@field:SerializedName("@name")
	var name: String = "",

	@field:SerializedName("@Process.Time")
	var processTime: String = "",

	@field:SerializedName("@type")
	var type: String = "",

	@field:SerializedName("@version")
	var version: String = ""
)
