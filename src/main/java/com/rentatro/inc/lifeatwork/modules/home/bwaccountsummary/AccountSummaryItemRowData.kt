/*
 * Holds the three display strings for one account summary row.
 */
package com.rentatro.inc.lifeatwork.modules.home.bwaccountsummary

data class AccountSummaryItemRowData(
    var message: String = "",
    var value: String = "",
    var messageBottomText: String = ""
)
