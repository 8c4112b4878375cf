/*
 * Clickable map element holding a latitude and longitude that are read as strings from "la" and
 * "lo" and converted to floats.
 */
package com.evdedex.lp_structured_content.data.model.elements.basic;

import com.evdedex.lp_structured_content.data.model.elements.ActionableElement;
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;
import com.evdedex.lp_structured_content.utils.SCUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MapElement extends ActionableElement {

    private float mLatitude;
    private float mLongitude;

    public MapElement(JSONObject jsonObj) throws JSONException {
        super(jsonObj);
        String lat = jsonObj.getString("la");
        String lon = jsonObj.getString("lo");
        // Both keys must be present or getString throws JSONException; the strings are then
        // converted by SCUtils.tryParse, which is given 0f as its fallback value.
        this.mLatitude = SCUtils.tryParse(lat, 0f);
        this.mLongitude = SCUtils.tryParse(lon, 0f);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public float getLatitude() {
        return mLatitude;
    }

    public float getLongitude() {
        return mLongitude;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder()
                .append(getClass().getSimpleName()).append(" - ")
                .append(mLatitude).append(" : ").append(mLongitude).append(" \n");
        return sb.toString();
    }
}
