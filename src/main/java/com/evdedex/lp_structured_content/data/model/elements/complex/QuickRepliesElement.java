/*
 * Holds the quick reply elements and how many of them go in a row. The children come from the
 * shared "elements" parsing, and accept dispatches to the visitor's quick replies branch.
 */
package com.evdedex.lp_structured_content.data.model.elements.complex;

import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.data.model.elements.SimpleElement;
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;

import java.util.List;

import org.json.JSONObject;

/**
 * Reply buttons shown in rows of "itemsPerRow" (all in one row when it is absent).
 */
public class QuickRepliesElement extends SimpleElement {

    private final List<BaseElement> mElementList;
    private final int mItemsPerRow;

    public QuickRepliesElement(JSONObject jsonObj) {
        super(jsonObj);
        mElementList = LayoutElement.parseElements(jsonObj, this);
        // The default is read after the list is parsed. With 5 readable replies and no
        // "itemsPerRow", all 5 go in one row; with no readable replies the value is 0.
        mItemsPerRow = jsonObj.optInt("itemsPerRow", mElementList.size());
    }

    public List<BaseElement> getElementList() {
        return mElementList;
    }

    public int getItemsPerRow() {
        return mItemsPerRow;
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " - " + mElementList + "\n";
    }
}
