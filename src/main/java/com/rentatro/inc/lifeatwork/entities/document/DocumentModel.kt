package com.rentatro.inc.lifeatwork.entities.document

import android.os.Parcel
import android.os.Parcelable

data class DocumentModel (
    var status: String? = null ):Parcelable {

    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore these
     * properties and only compare status.
     */
    var xsbErrorMsg: String? = null
    var notes: String? = null
    var clientId: String? = null
    var docId: String? = null
    var source: String? = null
    var category: String? = null
    var topic: String? = null
    var participantId: String? = null
    var caseId: String? = null
    var dateCreated: String? = null
    var documentType:String?=null
    var viewUrl:String?=null
    var userId: String? = null
    var uploadStatus: String? = null
    var createdDate: String? = null

    /**
     * Reads must follow the order in writeToParcel; only status is read back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only status is written, so every body property is null in the recreated instance.
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentModel> {
            override fun createFromParcel(parcel: Parcel): DocumentModel {
                return DocumentModel(parcel)
            }

            override fun newArray(size: Int): Array<DocumentModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
