package com.rentatro.inc.lifeatwork.common.webview

import java.util.regex.Matcher
import java.util.regex.Pattern

class HexColorValidator {

     /**
      * Accepts "#" plus exactly 3 or 6 hex digits in either case, e.g. "#fff" or "#A1B2C3";
      * "#abcd" fails.
      */
     private val HEX_PATTERN = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$"
    /**
     * Compiling regular expression.
     */
    private lateinit var pattern: Pattern
    /**
     * Matching with input hex
     */
    private lateinit var matcher: Matcher

    /**
     * Validate hex with regular expression
     *
     * @param hex the color value to check
     * @return true if hexadecimal color value is valid else return false.
     */
    fun validate(hex: String?): Boolean {
        // The pattern is recompiled on every call and the matcher kept in a field, so shared use
        // across threads is unsafe.
        pattern = Pattern.compile(HEX_PATTERN)
        if (hex == null) return false
        matcher = pattern.matcher(hex)
        return matcher.matches()
    }
}
