/*
 * Holds one account entry from a JSON account summary, bound by Gson through the @SerializedName
 * keys. Every property is a nullable var that defaults to null, so a key missing from the payload
 * leaves that property null instead of failing.
 */
package com.rentatro.inc.lifeatwork.entities.home.bw.accountsummary

import com.google.gson.annotations.SerializedName

/**
 * Dates, balance and identifiers stay as raw strings and are not parsed or formatted here, so
 * callers must null-check and convert them. The two priority fields are the only numeric ones.
 */
data class BWAccountModel(
    @SerializedName("showDates")
    var showDates: Boolean? = null,

    @SerializedName("colorFlagType")
    var colorFlagType: String? = null,

    @SerializedName("accountType")
    var accountType: String? = null,

    @SerializedName("accountNumber")
    var accountNumber: String? = null,

    @SerializedName("priority")
    var priority: Int? = null,

    @SerializedName("bwAccountPriority")
    var bwAccountPriority: Int? = null,

    @SerializedName("finalFilingDate")
    var finalFilingDate: String? = null,

    @SerializedName("cardNumber")
    var cardNumber: String? = null,

    @SerializedName("availableBalance")
    var availableBalance: String? = null,

    @SerializedName("ssn")
    var ssn: String? = null,

    @SerializedName("accountStatus")
    var accountStatus: String? = null,

    @SerializedName("accountTypeDescription")
    var accountTypeDescription: String? = null,

    @SerializedName("planId")
    var planId: String? = null,

    @SerializedName("planStartDate")
    var planStartDate: String? = null,

    @SerializedName("planEndDate")
    var planEndDate: String? = null,

    @SerializedName("finalServiceDate")
    var finalServiceDate: String? = null,
)
