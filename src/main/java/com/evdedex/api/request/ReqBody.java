/*
 * Groups generic answer types; StringResp turns whatever the reply's body holds into text.
 */
package com.evdedex.api.request;

import com.evdedex.api.response.AbstractResponse;

import org.json.JSONObject;

/**
 * Bodies of generic answers.
 */
public abstract class ReqBody {

    /**
     * An answer whose body is only text (a status, or an error's description).
     */
    public static class StringResp extends AbstractResponse<String> {

        public StringResp(JSONObject json) {
            super(json);
            Object value = json == null ? null : json.opt("body");
            // A missing or JSON null body becomes "" rather than "null"; an object or number body
            // becomes its JSON or numeric text, so 5 gives "5".
            body = value == null || value == JSONObject.NULL ? "" : value.toString();
        }

        @Override
        public String toString() {
            return "StringResp(" + code + ", " + body + ")";
        }
    }
}
