package com.rentatro.inc.lifeatwork.entities.health

import java.util.ArrayList

/**
 * OptionNr is the only non-null field without a default, so it must be supplied when constructing;
 * dependentInfo defaults to an empty list.
 */
data class CoverageInfo(

    var Cost: String? = null,
    var Date: String? = null,
    var EOIFlag: String? = null,
    var Option: String? = null,
    var OptionLink: String? = null,
    var OptionNr: String,
    var Type: String? = null,
    var Value: String? = null,
    var dependentInfo: ArrayList<DependentInfo>? = arrayListOf(),
    var isSelf: Boolean? = null
)
