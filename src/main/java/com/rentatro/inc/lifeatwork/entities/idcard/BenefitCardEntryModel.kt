package com.rentatro.inc.lifeatwork.entities.idcard

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One saved benefit ID card: the paths of its scanned images, the note and the card type chosen
 * by the user. The list of cards is stored as JSON under "card_entry"; id is the save time in
 * milliseconds and isEdit marks the card being edited.
 */
@Parcelize
data class BenefitCardEntryModel(
    var id: String,
    var imagePath: ArrayList<String> = ArrayList(),
    var cardNote: String = "",
    var cardType: String = "",
    var isEdit: Boolean = false
) : Parcelable
