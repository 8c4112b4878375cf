/*
 * Holds one document's metadata as nullable strings and makes it Parcelable, so it can be passed
 * in an Intent or Bundle. writeToParcel writes status and then the fifteen body properties in a
 * fixed order. The parcel constructor reads them back in that same order. CREATOR rebuilds
 * instances through that constructor.
 */
package com.rentatro.inc.lifeatwork.entities.document

import android.os.Parcel
import android.os.Parcelable

/**
 * Only status is in the primary constructor, so the generated equals, hashCode, copy and toString
 * cover status alone: two documents with equal status but different docId compare equal.
 */
data class DocumentModel (
    var status: String? = null ):Parcelable {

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
     * Reads must follow the order in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()) {
        // The this(...) call has already read status, so reading starts at the second string. A
        // new property needs a read here and a write in writeToParcel at the same position.
        xsbErrorMsg = parcel.readString()
        notes = parcel.readString()
        clientId = parcel.readString()
        docId = parcel.readString()
        source = parcel.readString()
        category = parcel.readString()
        topic = parcel.readString()
        participantId = parcel.readString()
        caseId = parcel.readString()
        dateCreated = parcel.readString()
        documentType = parcel.readString()
        viewUrl = parcel.readString()
        userId = parcel.readString()
        uploadStatus = parcel.readString()
        createdDate = parcel.readString()
    }

    /**
     * writeString accepts null, so null properties come back as null after the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Status is written first, followed by every body property.
        parcel.writeString(status)
        parcel.writeString(xsbErrorMsg)
        parcel.writeString(notes)
        parcel.writeString(clientId)
        parcel.writeString(docId)
        parcel.writeString(source)
        parcel.writeString(category)
        parcel.writeString(topic)
        parcel.writeString(participantId)
        parcel.writeString(caseId)
        parcel.writeString(dateCreated)
        parcel.writeString(documentType)
        parcel.writeString(viewUrl)
        parcel.writeString(userId)
        parcel.writeString(uploadStatus)
        parcel.writeString(createdDate)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentModel> {
            override fun createFromParcel(parcel: Parcel): DocumentModel {
                return DocumentModel(parcel)
            }

            // The array's elements start as null for the caller to fill.
            override fun newArray(size: Int): Array<DocumentModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
