/*
 * Comparator for PensionCardDetailModel lists. A null cardNo is read as Int.MAX_VALUE, so card
 * numbers 3, null, 1 sort as 1, 3, null.
 */
package com.rentatro.inc.lifeatwork.common.utils.sorting

import com.rentatro.inc.lifeatwork.entities.home.PensionCardDetailModel

/**
 * Orders pension cards by card number, lowest first; cards without a number go last.
 */
class SortPensionDetails : Comparator<PensionCardDetailModel> {
    override fun compare(first: PensionCardDetailModel, second: PensionCardDetailModel): Int {
        return compareValues(first.cardNo ?: Int.MAX_VALUE, second.cardNo ?: Int.MAX_VALUE)
    }
}
