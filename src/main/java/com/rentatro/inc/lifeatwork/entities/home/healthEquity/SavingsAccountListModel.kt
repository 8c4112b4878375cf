/*
 * Wraps the list Gson fills from the SavingsAccountInfo key. The list starts empty, so an absent
 * key yields no accounts rather than null.
 */
package com.rentatro.inc.lifeatwork.entities.home.healthEquity

import com.google.gson.annotations.SerializedName

data class SavingsAccountListModel (

    @SerializedName("SavingsAccountInfo")
    var savingsAccountInfoList: ArrayList<SavingsAccountInfoModel> = arrayListOf()
)
