/*
 * Button element built from JSON: besides the click actions its parent class parses, it reads a
 * title, an optional class name defaulting to "text", and a style, and it scans the raw click
 * actions on its own to flag whether any of them has type "link".
 */
package com.evdedex.lp_structured_content.data.model.elements.basic;

import com.evdedex.lp_structured_content.data.model.elements.ActionableElement;
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ButtonElement extends ActionableElement {

    private String mTitle;
    private ElementStyle mStyle;
    private String buttonClass = "text";
    private boolean isLink;

    public ButtonElement(JSONObject jsonObj) throws JSONException {
        super(jsonObj);
        // title is required and must be a JSON string; a missing key throws JSONException and a
        // non-string value throws ClassCastException.
        this.mTitle = (String) jsonObj.get("title");
        if (jsonObj.has("class")) {
            buttonClass = jsonObj.getString("class");
        }
        JSONObject elementStyle = jsonObj.optJSONObject("style");
        // A missing style object still yields an ElementStyle with default values, so getStyle
        // never returns null.
        this.mStyle = new ElementStyle(elementStyle);

        JSONObject click = jsonObj.optJSONObject("click");
        if (click != null) {
            JSONArray actions = click.optJSONArray("actions");
            if (actions != null) {
                for (int i = 0; i < actions.length(); i++) {
                    JSONObject action = actions.getJSONObject(i);
                    // Only "link" sets the flag, not "navigate", and this scan of the raw JSON is
                    // separate from the parent's sorted action list; an action reached without a
                    // "type" throws JSONException.
                    if ("link".equals(action.getString("type"))) {
                        isLink = true;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public String getTitle() {
        return mTitle;
    }

    public ElementStyle getStyle() {
        return mStyle;
    }

    public String getButtonClass() {
        return buttonClass;
    }

    public boolean isLink() {
        return isLink;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder()
                .append(getClass().getSimpleName())
                .append(" - ").append(mTitle).append("\n");
        return sb.toString();
    }
}
