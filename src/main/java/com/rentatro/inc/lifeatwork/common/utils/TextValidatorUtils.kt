/*
 * Static helpers for form input. They cover email checks that return a message or "", currency
 * formatting of amounts for some provider codes, two-decimal rounding of balances, and stripping
 * spaces from an EditText's text.
 */
package com.rentatro.inc.lifeatwork.common.utils

import android.text.Editable
import android.widget.EditText
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

object TextValidatorUtils {
    fun isValidEmailAddress(email: String): Boolean {
        return Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$")
            .matcher(email).matches()
    }

    /**
     * Returns an error message, or "" when the address passes.
     */
    fun isValidCompanyEmail(companyEmail: String?): String {
        if (companyEmail == null || companyEmail.isEmpty()) {
            return "Please enter company email"
        }
        if (!isValidEmailAddress(companyEmail)) {
            return "Please enter valid company email address"
        }
        return ""
    }

    fun isValidCompanyCode(companyCode: String?): String {
        return ""
    }

    fun setAmountInDollars(providerCode: String?, mAmount: String?): String? {
        var mAmount = mAmount
        try {
            // Matches codes that contain "CBRA" or "TRA" in any case. A numeric amount such as
            // "1234.5" becomes "$1,234.50"; any other amount is returned unchanged.
            if (providerCode != null && (providerCode.uppercase(Locale.getDefault()).contains("CBRA")
                || providerCode.uppercase(
                    Locale.getDefault()
                ).contains("TRA"))
            ) {
                if (isNumeric(mAmount)) {
                    val usCostFormat = NumberFormat.getCurrencyInstance(Locale.US)
                    val dollarCost = usCostFormat.format(mAmount?.toDouble())
                    mAmount = dollarCost
                }
            }
        } catch (e: Exception) {
        }
        return mAmount
    }

    fun isNumeric(str: String?): Boolean {
        if (str != null) {
            try {
                str.toDouble()
            } catch (nfe: NumberFormatException) {
                return false
            }
        }
        return true
    }

    fun getRoundOffValue(balance: String?): String? {
        var result = balance
        try {
            if (balance != null && !balance.equals("", ignoreCase = true) && balance.isNotEmpty()) {
                // ROUND_UP rounds away from zero at the second decimal, so "2.341" gives "2.35"
                // and "5" gives "5.00". Unparsable text is returned as given.
                result =
                    BigDecimal(balance).setScale(
                        2,
                        BigDecimal.ROUND_UP
                    ).toString()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result
    }

    fun removeSpace(s: Editable, inputEditText: EditText): String {
        val trimmed = s.toString().trim { it <= ' ' }
        val spcRemoved = trimmed.replace(" ".toRegex(), "")
        // The field is rewritten only when the text changed. If this is called from a text
        // watcher, that check stops setText from looping. For example, "a b " becomes "ab".
        if (s.toString() != spcRemoved) {
            inputEditText.setText(spcRemoved)
            inputEditText.setSelection(spcRemoved.length)
        }
        return spcRemoved
    }
}
