/*
 * Link action read from a JSON object, keeping a target URI and an optional display name that also
 * serves as its accessibility text.
 */
package com.evdedex.lp_structured_content.data.model.actions;

import android.text.TextUtils;

import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkAction extends BaseAction {
    private String mUri;
    private String mName;

    public LinkAction(JSONObject jsonObj) throws JSONException {
        super(jsonObj);

        // An "android" sub-object takes priority: when it is present, uri and name come only from
        // it and the top-level fields are ignored.
        JSONObject androidObj = jsonObj.optJSONObject("android");

        if (androidObj != null) {
            // uri is required in whichever object is used and a missing one throws JSONException;
            // a missing name becomes an empty string.
            mUri = androidObj.getString("uri");
            mName = androidObj.optString("name");
        } else {
            mUri = jsonObj.getString("uri");
            mName = jsonObj.optString("name");
        }
    }

    @Override
    public void accept(ElementVisitor visitor) {
    }

    @Override
    public String getAccessibilityDescription() {
        // Falls back to the URI when the name is absent or empty.
        if (TextUtils.isEmpty(mName)) {
            return mUri;
        } else {
            return mName;
        }
    }

    public String getUri() {
        return mUri;
    }

    @Override
    public String toString() {
        String sb = getClass().getSimpleName().concat("(\n");
        return "" + sb;
    }

}
