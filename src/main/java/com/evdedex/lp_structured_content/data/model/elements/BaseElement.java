/*
 * Common root of all parsed elements: it reads the required "type" string, keeps a link to a
 * parent element, and holds four border flags that default to true and are set together through
 * setAllowedBorders.
 */
package com.evdedex.lp_structured_content.data.model.elements;

import com.evdedex.lp_structured_content.data.visitor.Visitable;

import org.json.JSONObject;

public abstract class BaseElement implements Visitable {

    public boolean mAllowBorderBottom = true;
    public boolean mAllowBorderLeft = true;
    public boolean mAllowBorderTop = true;
    public boolean mAllowBorderRight = true;
    protected String mType;
    private BaseElement parentElement;

    public BaseElement(JSONObject jsonObj) {
        try {
            mType = jsonObj.getString("type");
        } catch (Throwable t) {
            // A missing "type" rethrows the JSONException unchecked through Lombok's sneakyThrow,
            // so this constructor and those calling it need not declare it.
            throw lombok.Lombok.sneakyThrow(t);
        }
    }


    @Override
    public abstract String toString();

    public String getType() {
        return mType;
    }

    public BaseElement getParentElement() {
        return parentElement;
    }

    public void setParentElement(BaseElement parentElement) {
        this.parentElement = parentElement;
    }

    public void setAllowedBorders(boolean bottom, boolean left, boolean top, boolean right) {
        this.mAllowBorderBottom = bottom;
        this.mAllowBorderLeft = left;
        this.mAllowBorderTop = top;
        this.mAllowBorderRight = right;
    }

}
