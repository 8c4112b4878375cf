/*
 * Stored by ordinal, so reordering SINGLE and RANGE changes what stored values mean.
 */
package com.evdedex.lpdatepicker

/**
 * Whether the date picker asks for one date or a range; parcelled by ordinal.
 */
enum class Type {
    SINGLE,
    RANGE
}
