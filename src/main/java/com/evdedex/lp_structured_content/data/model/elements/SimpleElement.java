/*
 * Adds an optional tooltip to the base element; a missing "tooltip" key leaves it as an empty
 * string.
 */
package com.evdedex.lp_structured_content.data.model.elements;

import org.json.JSONObject;

public abstract class SimpleElement extends BaseElement {

    private String mTooltip;

    public SimpleElement(JSONObject jsonObj) {
        super(jsonObj);
        this.mTooltip = jsonObj.optString("tooltip");
    }

    public String getTooltip() {
        return mTooltip;
    }

}
