/*
 * Turns structured-content JSON into element model objects according to its "type" field, and
 * checks whether a layout has no children. Both methods catch JSONException and log a warning
 * instead of throwing. As a result, bad input gives null from parse or false from
 * isStructuredContentEmpty.
 */
package com.evdedex.lp_structured_content.data.parsers

import com.evdedex.lp_structured_content.data.model.elements.SimpleElement
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement
import com.evdedex.lp_structured_content.data.model.elements.basic.ImageElement
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement
import com.evdedex.lp_structured_content.data.model.elements.basic.TextElement
import com.evdedex.lp_structured_content.data.model.elements.complex.CarouselElement
import com.evdedex.lp_structured_content.data.model.elements.complex.LayoutElement
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement
import com.evdedex.lp_structured_content.logger.SCLogHandler

import org.json.JSONException
import org.json.JSONObject

internal abstract class ElementParser {

    companion object {
        private const val TAG = "ElementParser"
        private const val FIELD_TYPE = "type"
        private const val FIELD_ELEMENTS = "elements"

        private const val TYPE_TEXT = "text"
        private const val TYPE_IMAGE = "image"
        private const val TYPE_MAP = "map"
        private const val TYPE_BUTTON = "button"

        private const val TYPE_CAROUSEL = "carousel"
        private const val TYPE_QUICK_REPLIES = "quickReplies"


        private const val TYPE_HORIZONTAL = "horizontal"
        private const val TYPE_VERTICAL = "vertical"

        /**
         * Returns null for null input, a missing "type" field, a type not listed below, or a
         * JSONException thrown by an element constructor.
         */
        fun parse(jsonObject: JSONObject?): SimpleElement? {
            try {
                // getString throws JSONException when "type" is absent; the catch below turns that
                // into a null result.
                val type = jsonObject?.getString(FIELD_TYPE)
                if (type != null && jsonObject != null) {
                    // Both "vertical" and "horizontal" produce a LayoutElement, and any other
                    // string falls through to the null return.
                    when (type) {
                        TYPE_VERTICAL -> return LayoutElement(jsonObject)
                        TYPE_CAROUSEL -> return CarouselElement(jsonObject)
                        TYPE_QUICK_REPLIES -> return QuickRepliesElement(jsonObject)
                        TYPE_HORIZONTAL -> return LayoutElement(jsonObject)
                        TYPE_TEXT -> return TextElement(jsonObject)
                        TYPE_IMAGE -> return ImageElement(jsonObject)
                        TYPE_MAP -> return MapElement(jsonObject)
                        TYPE_BUTTON -> return ButtonElement(jsonObject)
                    }
                }
            } catch (e: JSONException) {
                SCLogHandler.w(TAG, "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: $e")
            }
            return null
        }

        /**
         * True only for a "vertical" or "horizontal" object whose "elements" array has length 0.
         * For example, {"type":"vertical","elements":[]} gives true and {"type":"text"} gives
         * false.
         */
        fun isStructuredContentEmpty(jsonObject: JSONObject?): Boolean {
            if (jsonObject != null) {
                try {
                    val type = jsonObject.getString(FIELD_TYPE)

                    when (type) {
                        TYPE_VERTICAL,
                        TYPE_HORIZONTAL -> {
                            // getJSONArray throws when "elements" is missing or not an array, so
                            // such a layout counts as not empty.
                            val elements = jsonObject.getJSONArray(FIELD_ELEMENTS)
                            if (elements.length() == 0) return true
                        }
                    }
                } catch (e: JSONException) {
                    SCLogHandler.w(TAG, "parse: Error parsing json. Either missing mandatory element or incorrect json. jsonObject: $e")
                }
            }
            // Reached for null input, other types, non-empty arrays and caught errors.
            return false
        }
    }
}
