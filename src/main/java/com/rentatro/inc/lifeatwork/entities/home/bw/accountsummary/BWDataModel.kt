/*
 * Carries the list of account entries inside the response payload.
 */
package com.rentatro.inc.lifeatwork.entities.home.bw.accountsummary

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * If the "account" key is missing, this stays an empty list rather than null.
 */
data class BWDataModel(
    @SerializedName("account")
    var account: ArrayList<BWAccountModel> = arrayListOf(),
)
