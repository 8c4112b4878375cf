package com.rentatro.inc.lifeatwork.entities.home.pension.details

import java.util.ArrayList

/**
 * Property names match JSON keys exactly, capitals included; Gson may still set nulls.
 */
data class PensionStatusModel(
    var Active: ArrayList<PensionActiveModel> = ArrayList(),
    var Retired: ArrayList<PensionRetiredModel> = ArrayList(),
    var PensionEstimate: String? = "")
