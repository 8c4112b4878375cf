/*
 * Routes a click in one of three list adapters to a static handler, carrying the adapter or model,
 * an item and the row position captured when the listener was built. The meaning of target and
 * item changes with kind, so each constructor must fill them in the arrangement that onClick later
 * casts.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentatro.inc.lifeatwork.entities.document.DocumentModel;
import com.rentatro.inc.lifeatwork.entities.health.CoverageInfo;
import com.rentatro.inc.lifeatwork.modules.document.DocumentListAdapter;
import com.rentatro.inc.lifeatwork.modules.health.HealthDataListAdapter;
import com.rentatro.inc.lifeatwork.modules.idcard.adapter.CardListAdapter;

/**
 * A coalesced {@link View.OnClickListener} which dispatches to one of several adapter
 * click handlers, selected by kind.
 */
public final class AdapterClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind, position;
    public final Object item;

        /**
         * Used for kind 0, where item is a DocumentModel, and for the share case, where item must
         * be a CardListAdapter.ImageCapturedViewHolder despite the parameter name.
         */
        public AdapterClickListener(RecyclerView.Adapter target, Object docModel,
            int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = docModel;
        this.position = position;
    }

    /**
     * Kind 1 stores the CoverageInfo in target and the adapter in item, the reverse of the general
     * constructor, matching the argument order of onPdfLinkClick.
     */
    public AdapterClickListener(CoverageInfo coverageInfo,
            int position, HealthDataListAdapter healthDataListAdapter) {
        this.kind = 1;
        this.target = coverageInfo;
        this.position = position;
        this.item = healthDataListAdapter;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                DocumentListAdapter.onDocumentClick((DocumentListAdapter) target,
                        (DocumentModel) item, position, view);
                return;
            case 1:
                HealthDataListAdapter.ViewHolder.onPdfLinkClick(
                        (CoverageInfo) target, position,
                        (HealthDataListAdapter) item, view);
                return;
            default:
                CardListAdapter.onShareClick((CardListAdapter) target,
                        (CardListAdapter.ImageCapturedViewHolder) item, position, view);
        }
    }
}
