/*
 * Text element with a required text string and a style; it extends SimpleElement rather than
 * ActionableElement, so it parses no click actions.
 */
package com.evdedex.lp_structured_content.data.model.elements.basic;

import com.evdedex.lp_structured_content.data.model.elements.SimpleElement;
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;

import org.json.JSONException;
import org.json.JSONObject;

public class TextElement extends SimpleElement {


    private String mText;
    private ElementStyle mStyle;

    public TextElement(JSONObject jsonObj) throws JSONException {
        super(jsonObj);
        // A missing "text" throws JSONException, while a missing "style" object still yields a
        // default ElementStyle, so getStyle never returns null.
        mText = jsonObj.getString("text");
        JSONObject elementStyle = jsonObj.optJSONObject("style");
        mStyle = new ElementStyle(elementStyle);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    public String getText() {
        return mText;
    }

    public ElementStyle getStyle() {
        return mStyle;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder()
                .append(getClass().getSimpleName())
                .append(" - ").append(mText).append("\n");

        return sb.toString();
    }
}
