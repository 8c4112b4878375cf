/*
 * Gives double dispatch over the element tree. An element's accept calls visit(this), and overload
 * resolution picks the method for its own type. A new element type therefore needs a new visit
 * here and in every implementation.
 */
package com.evdedex.lp_structured_content.data.visitor;

import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ImageElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.TextElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.CarouselElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.LayoutElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement;

/**
 * One visit per element type; each element's accept calls the matching one.
 */
public interface ElementVisitor {
    void visit(TextElement element);

    void visit(ImageElement element);

    void visit(MapElement element);

    void visit(ButtonElement element);

    /**
     * The layout, carousel and quick replies visits are where an implementation reaches child
     * lists; ViewBuilderVisitor descends into layout children itself.
     */
    void visit(LayoutElement element);

    void visit(CarouselElement element);

    void visit(QuickRepliesElement element);
}
