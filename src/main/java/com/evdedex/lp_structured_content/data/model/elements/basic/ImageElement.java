/*
 * Clickable image element that reads a required image URL and an optional caption, with its click
 * actions parsed by the parent class.
 */
package com.evdedex.lp_structured_content.data.model.elements.basic;

import com.evdedex.lp_structured_content.data.model.elements.ActionableElement;
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageElement extends ActionableElement {
    private String mUrl;
    private String mCaption;

    public ImageElement(JSONObject jsonObj) throws JSONException {
        super(jsonObj);
        // A missing url throws JSONException; a missing caption becomes an empty string, which
        // toString prints as "Caption:" with nothing after it.
        this.mUrl = jsonObj.getString("url");
        this.mCaption = jsonObj.optString("caption");
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public String getUrl() {
        return mUrl;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder()
                .append(getClass().getSimpleName()).append(" - ")
                .append("Caption:").append(mCaption)
                .append(", Url: ").append(mUrl);
        return sb.toString();
    }
}
