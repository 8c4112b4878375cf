/*
 * Renders a throwable's printed stack trace into a string, prefixed by a newline.
 */
package com.evdedex.infra.utils

import java.io.PrintWriter
import java.io.StringWriter

object ExceptionUtils {

	fun getStringStackTrace(exception: Throwable): String {
		val errors = StringWriter()
		errors.write("\n")
		exception.printStackTrace(PrintWriter(errors))
		return errors.toString()
	}
}
