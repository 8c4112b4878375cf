/*
 * Parses a document upload reply into a response object, a status object and a list of uploads,
 * each with a default value.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import com.google.gson.annotations.SerializedName

data class DocUploadResponseGold(
    @SerializedName("response")
    var response: ResponseX = ResponseX(),
    @SerializedName("status")
    var status: Status = Status(),
    @SerializedName("uploads")
    var uploads: List<Upload> = listOf()
)
