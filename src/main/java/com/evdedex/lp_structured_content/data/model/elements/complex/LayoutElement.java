/*
 * Parses a layout element and its children, and shares that child parsing with the carousel and
 * quick replies elements. Each child is parsed by ElementParser and linked back to its parent, so
 * the tree can be walked upward. accept dispatches to the visitor's layout branch, which walks the
 * children.
 */
package com.evdedex.lp_structured_content.data.model.elements.complex;

import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.data.model.elements.SimpleElement;
import com.evdedex.lp_structured_content.data.parsers.ElementParser;
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A "vertical" or "horizontal" layout of child elements.
 */
public class LayoutElement extends SimpleElement {

    private final List<BaseElement> mElementList;

    public LayoutElement(JSONObject jsonObj) {
        super(jsonObj);
        mElementList = parseElements(jsonObj, this);
    }

    /**
     * Parses the "elements" array; children the parser can't read are left out.
     */
    static List<BaseElement> parseElements(JSONObject jsonObj, BaseElement parent) {
        List<BaseElement> elements = new ArrayList<>();
        JSONArray array = jsonObj.optJSONArray("elements");
        // The null check sits in the loop condition, so a missing or non-array "elements" key
        // yields an empty list rather than an exception.
        for (int i = 0; array != null && i < array.length(); i++) {
            // An entry that is not a JSON object reaches the parser as null.
            BaseElement element = ElementParser.Companion.parse(array.optJSONObject(i));
            if (element != null) {
                element.setParentElement(parent);
                elements.add(element);
            }
        }
        return elements;
    }

    public List<BaseElement> getElementList() {
        return mElementList;
    }

    public boolean isVertical() {
        // Any other type, including "horizontal" or a missing type, lays the children out in a
        // row.
        return "vertical".equals(mType);
    }

    @Override
    public void accept(ElementVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " - " + mType + " " + mElementList + "\n";
    }
}
