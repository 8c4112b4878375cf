/*
 * Abstract base for click actions parsed from JSON; each subclass must supply the text spoken for
 * accessibility.
 */
package com.evdedex.lp_structured_content.data.model.actions;

import com.evdedex.lp_structured_content.data.model.elements.BaseElement;

import org.json.JSONObject;

public abstract class BaseAction extends BaseElement {
    public BaseAction(JSONObject jsonObject) {
        super(jsonObject);
    }

    public abstract String getAccessibilityDescription();
}
