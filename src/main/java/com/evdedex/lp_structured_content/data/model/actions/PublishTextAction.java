/*
 * Action that carries a text to publish, which is also its accessibility text, plus a metadata
 * array handed in by the caller.
 */
package com.evdedex.lp_structured_content.data.model.actions;

import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishTextAction extends BaseAction {
    private String mText;
    private JSONArray mMetadata;

    public PublishTextAction(JSONObject jsonObj, JSONArray metadata) throws JSONException {
        super(jsonObj);
        // text is required; a missing key throws JSONException.
        this.mText = jsonObj.getString("text");
        // Keeps the caller's array reference, which may be null, and getMetaData returns that same
        // reference.
        mMetadata = metadata;
    }

    public JSONArray getMetaData() {
        return mMetadata;
    }

    @Override
    public void accept(ElementVisitor visitor) {
    }

    @Override
    public String getAccessibilityDescription() {
        return getText();
    }

    public String getText() {
        return mText;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(getClass().getSimpleName()).append("(\n")
                .toString();
    }
}
