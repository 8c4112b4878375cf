/*
 * Holds a carousel's cards. They are parsed from the same "elements" array as a layout through
 * LayoutElement.parseElements, with each card's parent set to the carousel. accept hands the
 * element to the visitor's carousel branch.
 */
package com.evdedex.lp_structured_content.data.model.elements.complex;

import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.data.model.elements.SimpleElement;
import com.evdedex.lp_structured_content.data.visitor.ElementVisitor;

import java.util.List;

import org.json.JSONObject;

/**
 * A horizontally paged row of cards, one per element.
 */
public class CarouselElement extends SimpleElement {

    private final List<BaseElement> mElementList;

    public CarouselElement(JSONObject jsonObj) {
        super(jsonObj);
        // Unreadable cards are dropped, so the list can be shorter than the JSON array, and it is
        // empty when there is no array.
        mElementList = LayoutElement.parseElements(jsonObj, this);
    }

    public List<BaseElement> getElementList() {
        return mElementList;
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
