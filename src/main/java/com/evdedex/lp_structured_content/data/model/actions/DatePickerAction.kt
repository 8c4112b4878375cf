/*
 * Action holding a date-picker JSON object and exposing it unchanged through data; accept does
 * nothing, and toString and the accessibility description both return empty strings.
 */
package com.evdedex.lp_structured_content.data.model.actions

import com.evdedex.lp_structured_content.data.visitor.ElementVisitor

import org.json.JSONObject

class DatePickerAction(private val jsonObject: JSONObject) : BaseAction(jsonObject) {

    val data: JSONObject
        get() = jsonObject

    override fun accept(visitor: ElementVisitor) {
    }

    override fun toString(): String {
        return ""
    }

    override fun getAccessibilityDescription(): String {
        return ""
    }
}
