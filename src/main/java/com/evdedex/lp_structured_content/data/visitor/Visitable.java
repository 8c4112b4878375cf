/*
 * Elements implement accept by calling the visit overload for their own type.
 */
package com.evdedex.lp_structured_content.data.visitor;

/**
 * An element or action that a visitor can walk.
 */
public interface Visitable {
    void accept(ElementVisitor visitor);
}
