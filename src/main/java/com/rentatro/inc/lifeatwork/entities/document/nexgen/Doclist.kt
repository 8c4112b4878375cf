/*
 * Holds one document entry that Gson fills from JSON, each field bound to its JSON key; every
 * field defaults to an empty string, so missing keys stay empty.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import com.google.gson.annotations.SerializedName

data class Doclist(
    @SerializedName("caseId")
    var caseId: String = "",
    @SerializedName("category")
    var category: String = "",
    @SerializedName("createdDate")
    var createdDate: String = "",
    @SerializedName("docId")
    var docId: String = "",
    @SerializedName("documentType")
    var documentType: String = "",
    @SerializedName("@id")
    var id: String = "",
    @SerializedName("notes")
    var notes: String = "",
    @SerializedName("source")
    var source: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("topic")
    var topic: String = "",
    @SerializedName("uploadStatus")
    var uploadStatus: String = "",
    @SerializedName("viewUrl")
    var viewUrl: String = ""
)
