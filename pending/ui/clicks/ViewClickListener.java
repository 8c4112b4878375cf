/*
 * Single click listener shared by pension list items, messaging view holders and
 * structured-content views. The constructor stores three untyped objects, and onClick casts them
 * to the types that the handler picked by bindId expects, then passes them along with the clicked
 * view. The three fields have no fixed meaning, because their types depend entirely on bindId.
 */
package ui.clicks;

import android.view.View;

import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionActiveModel;
import com.rentatro.inc.lifeatwork.entities.home.pension.details.PensionRetiredModel;
import com.rentatro.inc.lifeatwork.modules.pension.adapter.PensionActiveRecyclerViewAdapter;
import com.rentatro.inc.lifeatwork.modules.pension.adapter.PensionRetiredRecyclerViewAdapter;
import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerViewHolder;
import com.evdedex.infra.model.Message;
import com.evdedex.lp_structured_content.data.model.elements.ActionableElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.MapElement;
import com.evdedex.lp_structured_content.ui.visitor.BaseViewBuilderVisitor;
import com.evdedex.lp_structured_content.ui.visitor.ViewBuilderVisitor;
import com.evdedex.messaging.model.MessagingChatMessage;

import java.util.List;

public final class ViewClickListener implements View.OnClickListener {
    public final int bindId;
    public final Object controller;
    public final Object holder;
    public final Object data;

    /**
     * The holder slot does not always hold a view holder: for bindId 2 it carries a
     * MessagingChatMessage.MessageType, and for bindId 3 and above it carries an element.
     */
    public ViewClickListener(Object controller, Object data, Object holder, int bindId) {
        this.bindId = bindId;
        this.controller = controller;
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 3 each return after their handler. Any other bindId, for example 4, reaches
        // ViewBuilderVisitor.b, which needs a ViewBuilderVisitor, a List and a MapElement, or the
        // casts throw ClassCastException.
        switch (bindId) {
            case 0:
                // For bindId 0 the objects must be the active-pension adapter, a
                // PensionActiveModel and that adapter's ViewHolder; bindId 1 needs the retired
                // counterparts.
                PensionActiveRecyclerViewAdapter.ViewHolder.handleRetireOptionClick((PensionActiveRecyclerViewAdapter) controller, (PensionActiveModel) data, (PensionActiveRecyclerViewAdapter.ViewHolder) holder, view);
                return;
            case 1:
                PensionRetiredRecyclerViewAdapter.ViewHolder.onItemClick((PensionRetiredRecyclerViewAdapter) controller, (PensionRetiredModel) data, (PensionRetiredRecyclerViewAdapter.ViewHolder) holder, view);
                return;
            case 2:
                AmsConsumerViewHolder.a((AmsConsumerViewHolder) controller, (Message) data, (MessagingChatMessage.MessageType) holder, view);
                return;

            case 3:
                BaseViewBuilderVisitor.a((BaseViewBuilderVisitor) controller, (List) data, (ActionableElement) holder, view);
                return;
        }

        ViewBuilderVisitor.b((ViewBuilderVisitor) controller, (List) data, (MapElement) holder, view);
    }


}
