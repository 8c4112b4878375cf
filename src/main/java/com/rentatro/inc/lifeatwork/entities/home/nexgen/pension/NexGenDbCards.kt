/*
 * Holds one card's fields, mapped by Gson from the JSON keys named in @SerializedName, and writes
 * them into an Android Parcel by hand. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order. Each element of the two lists is written and read by its own type,
 * NexGenMessages or NexGenPensionHomeColumn.
 */
package com.rentatro.inc.lifeatwork.entities.home.nexgen.pension

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class NexGenDbCards(
    @SerializedName("@id")
    var id: String? = null,
    @SerializedName("cardNo")
    var cardNo: String? = null,
    @SerializedName("planID")
    var planID: String? = null,
    @SerializedName("row")
    var row: String? = null,
    @SerializedName("planName")
    var planName: String? = null,
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("text")
    var text: String? = "",
    @SerializedName("estimateLink")
    var estimateLink: String? = null,
    @SerializedName("home-bottom-text")
    var home_bottom_text: String? = null,
    @SerializedName("homeHeaders")
    @Expose
    var homeHeadersArray: Any? = null,
    @SerializedName("messages")
    var messages: ArrayList<NexGenMessages> = ArrayList(),
    @SerializedName("columnDb")
    var nexGenPensionHomeColumn: ArrayList<NexGenPensionHomeColumn> = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(cardNo)
        parcel.writeString(planID)
        parcel.writeString(row)
        parcel.writeString(planName)
        parcel.writeString(amount)
        parcel.writeString(text)
        parcel.writeString(estimateLink)
        parcel.writeString(home_bottom_text)
        // writeValue stores a type tag ahead of the value, so readValue can rebuild it without a
        // declared type; null is written as a null tag.
        parcel.writeValue(homeHeadersArray)
        // The count tells the reader how many element records follow. An empty list writes only 0.
        // Two messages write 2, then fourteen strings.
        parcel.writeInt(messages.size)
        messages.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(nexGenPensionHomeColumn.size)
        nexGenPensionHomeColumn.forEach {
            it.writeToParcel(parcel,flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NexGenDbCards> {
        override fun createFromParcel(parcel: Parcel): NexGenDbCards {
            val id = parcel.readString()
            val cardNo = parcel.readString()
            val planID = parcel.readString()
            val row = parcel.readString()
            val planName = parcel.readString()
            val amount = parcel.readString()
            // A null written for text reads back as null, so the empty-string default in the
            // constructor does not apply on this path.
            val text = parcel.readString()
            val estimateLink = parcel.readString()
            val homeBottomText = parcel.readString()
            // This class's loader lets readValue load the classes of any Parcelable or
            // Serializable value stored in the headers field.
            val homeHeadersArray = parcel.readValue(NexGenDbCards::class.java.classLoader)

            val messageCount = parcel.readInt()
            // The capacity is set to the count just read, and the elements are then read in the
            // order writeToParcel wrote them.
            val messages = ArrayList<NexGenMessages>(messageCount)
            for (i in 0 until messageCount)
                messages.add(NexGenMessages.createFromParcel(parcel))

            val columnCount = parcel.readInt()
            val nexGenPensionHomeColumn = ArrayList<NexGenPensionHomeColumn>(columnCount)
            for (i in 0 until columnCount)
                // parcelableCreator finds the column type's CREATOR, which pairs with the
                // per-element writeToParcel calls.
                nexGenPensionHomeColumn.add(parcelableCreator<NexGenPensionHomeColumn>().createFromParcel(parcel))


            return NexGenDbCards(
                id,
                cardNo,
                planID,
                row,
                planName,
                amount,
                text,
                estimateLink,
                homeBottomText,
              homeHeadersArray,
                messages,
                nexGenPensionHomeColumn
            )
        }

        override fun newArray(size: Int): Array<NexGenDbCards?> {
            return arrayOfNulls(size)
        }
    }
}
