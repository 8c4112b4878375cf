/*
 * Parcelable holder for up to four optional message entries, each null unless set.
 */
package com.rentatro.inc.lifeatwork.entities.home.nexgen.pension

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel writing and CREATOR from the four constructor properties.
 */
@Parcelize
data class NexGenPensionHomeColumn(
	var nexGenMessages1: NexGenMessages? = null,
	var nexGenMessages2: NexGenMessages? = null,
	var nexGenMessages3: NexGenMessages? = null,
	var nexGenMessages4: NexGenMessages? = null
) : Parcelable
