/*
 * Bundles documents, topics, categories and a status that Gson fills from JSON, and lets the
 * bundle travel as an Android Parcelable. writeToParcel flattens it and CREATOR.createFromParcel
 * rebuilds it, so both walk the fields in one order: documents, topics, categories, status. Each
 * list is written as its size followed by its elements, telling the reader how many items to pull.
 */
package com.rentatro.inc.lifeatwork.entities.document.nexgen

import android.os.Parcel
import android.os.Parcelable
import com.rentatro.inc.lifeatwork.entities.document.DocumentModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class DocumentModelGold(
    @SerializedName("documents")
    var doclist: List<DocumentModel> = listOf(),
    @SerializedName("topics")
    var topics: List<Topic> = listOf(),
    @SerializedName("categories")
    var categories: List<Category> = listOf(),
    @SerializedName("status")
    var status: Status = Status()
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {

            writeInt(doclist.size)
            doclist.forEach {
                it.writeToParcel(parcel, flags)
            }

            writeInt(topics.size)
            topics.forEach {
                it.writeToParcel(parcel, flags)
            }

            writeInt(categories.size)
            categories.forEach {
                it.writeToParcel(parcel, flags)
            }

            status.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DocumentModelGold> {
        override fun createFromParcel(parcel: Parcel): DocumentModelGold {
            return with(parcel) {
                val docmentSize = readInt()
                var documentList = ArrayList<DocumentModel>(docmentSize)
                // An empty list writes size 0, so 0..-1 is an empty range and nothing is read;
                // with two documents the parcel starts 2, doc, doc.
                for(index in 0..docmentSize-1){
                    var document = DocumentModel.CREATOR.createFromParcel(parcel)
                    documentList.add(document)
                }

                val topicSize = readInt()
                var topicList = ArrayList<Topic>(topicSize)
                for(index in 0..topicSize-1){
                    // Topic, Category and Status are rebuilt through kotlinx.parcelize's
                    // parcelableCreator, while DocumentModel goes through its own CREATOR.
                    var topic = parcelableCreator<Topic>().createFromParcel(parcel)
                    topicList.add(topic)
                }

                val categorySize = readInt()
                var categoryList = ArrayList<Category>(categorySize)
                for(index in 0..categorySize-1){
                    var category = parcelableCreator<Category>().createFromParcel(parcel)
                    categoryList.add(category)
                }

                // Status carries no count because exactly one is written, last.
                var status = parcelableCreator<Status>().createFromParcel(parcel)

                DocumentModelGold(documentList, topicList, categoryList, status)
            }
        }

        override fun newArray(size: Int): Array<DocumentModelGold?> {
            return arrayOfNulls(size)
        }
    }

}
