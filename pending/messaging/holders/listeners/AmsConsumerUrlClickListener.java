/*
 * Sends clicks to a static method on AmsConsumerURLViewHolder for the holder captured at
 * construction: type 0 calls i, any other type calls f, and both receive the clicked view.
 */
package messaging.holders.listeners;

import android.view.View;

import com.evdedex.infra.messaging_ui.view.adapter.viewholder.AmsConsumerURLViewHolder;

public final class AmsConsumerUrlClickListener implements View.OnClickListener {
    // Selects which handler runs on click
    public final int type;
    public final AmsConsumerURLViewHolder holder;

    public AmsConsumerUrlClickListener(AmsConsumerURLViewHolder amsConsumerURLViewHolder, int type) {
        this.type = type;
        this.holder = amsConsumerURLViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Every value except 0, negatives included, lands on f.
        switch (this.type) {
            case 0:
                AmsConsumerURLViewHolder.i(this.holder, view);
                return;
            default:
                AmsConsumerURLViewHolder.f(this.holder, view);
                return;
        }
    }
}
