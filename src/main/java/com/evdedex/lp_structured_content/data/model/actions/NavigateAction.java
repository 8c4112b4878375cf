/*
 * Navigate action holding a coordinate pair and an optional name read from JSON; the name, or the
 * coordinates when there is no name, form its accessibility text.
 */
package com.evdedex.lp_structured_content.data.model.actions;

import android.text.TextUtils;

import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Navigate action structured messages
 */

public class NavigateAction extends BaseAction {

    private String mName;
    private String mLatitude;
    private String mLongitude;

    public NavigateAction(JSONObject jsonObj) throws JSONException {
        super(jsonObj);
        this.mName = jsonObj.optString("name");
        // Both "lo" and "la" are required and are kept as unparsed strings; if either is missing,
        // JSONException is thrown.
        this.mLongitude = jsonObj.getString("lo");
        this.mLatitude = jsonObj.getString("la");
    }

    @Override
    public void accept(ElementVisitor visitor) {
    }

    public String getLatitude() {
        return mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    @Override
    public String getAccessibilityDescription() {
        // Example: with no name, la "32.1" and lo "34.8" give "32.1 34.8", so latitude comes first
        // here even though longitude is read first.
        if (TextUtils.isEmpty(mName)) {
            return getLatitude() + " " + getLongitude();
        } else {
            return mName;
        }
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder()
                .append(getClass().getSimpleName()).append("(\n");
        return sb.toString();
    }

}
