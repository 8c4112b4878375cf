/*
 * Request body for one document upload, serialized by Gson under capitalized JSON keys.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import com.google.gson.annotations.SerializedName

/**
 * All fields default to empty strings, which Gson writes out, whereas it omits nulls.
 */
data class DocUploadRequestModel(
    @SerializedName("Category")
    var category: String = "",
    @SerializedName("Comment")
    var comment: String = "",
    @SerializedName("Phone")
    var phone: String = "",
    @SerializedName("Topic")
    var topic: String = "",
    @SerializedName("UploadFile")
    var uploadFile: String = "",
    @SerializedName("UploadFileName")
    var uploadFileName: String = ""
)
