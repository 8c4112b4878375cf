/*
 * Comparator for BWAccountModel lists. A null priority is read as Int.MAX_VALUE, so it sorts after
 * every set value and ties with other nulls. Example: bwAccountPriority values 2, null, 1 sort as
 * 1, 2, null, and equal values fall through to priority.
 */
package com.rentatro.inc.lifeatwork.common.utils.sorting

import com.rentatro.inc.lifeatwork.entities.home.bw.accountsummary.BWAccountModel

/**
 * Orders Benefit Wallet accounts by bwAccountPriority, then by priority, lowest first; a missing
 * priority goes last.
 */
class SortBwAccountSummary : Comparator<BWAccountModel> {
    override fun compare(first: BWAccountModel, second: BWAccountModel): Int {
        val byBwPriority = compareValues(
            first.bwAccountPriority ?: Int.MAX_VALUE,
            second.bwAccountPriority ?: Int.MAX_VALUE
        )
        if (byBwPriority != 0) return byBwPriority
        return compareValues(first.priority ?: Int.MAX_VALUE, second.priority ?: Int.MAX_VALUE)
    }
}
