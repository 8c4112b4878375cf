/*
 * Each callback matches one action type that ActionParser builds: publishText, link, navigate and
 * datePicker. The date picker gets its raw JSON data instead of a metadata array.
 */
package com.evdedex.lp_structured_content.ui;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implemented by the host to carry out the actions of a clicked structured content element.
 */
public interface OnSCActionClickListener {

    void onPublishTextActionClick(String text, JSONArray metadata);

    void onLinkActionClick(String uri, JSONArray metadata);

    void onNavigateActionClick(String latitude, String longitude, JSONArray metadata);

    void onDatePickerActionClick(JSONObject data);
}
