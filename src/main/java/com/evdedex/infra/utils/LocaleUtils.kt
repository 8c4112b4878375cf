/*
 * locale reads Locale.getDefault() on each access, so a changed default applies at once.
 * getLocaleCode gives its BCP 47 tag, such as en-US.
 */
package com.evdedex.infra.utils

import java.util.Locale

/**
 * The locale the SDK shows its texts in: the device's.
 */
class LocaleUtils private constructor() {

    val locale: Locale
        get() = Locale.getDefault()

    fun getLocaleCode(): String = locale.toLanguageTag()

    companion object {
        private val INSTANCE = LocaleUtils()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
