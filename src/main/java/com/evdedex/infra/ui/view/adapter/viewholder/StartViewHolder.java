/*
 * Abstract and adds nothing to its parent beyond the constructor; start-side rows extend it.
 */
package com.evdedex.infra.ui.view.adapter.viewholder;

import android.view.View;

/**
 * A row shown on the start side of the list (the brand's or an agent's message).
 */
public abstract class StartViewHolder extends BaseMessageViewHolder {

    public StartViewHolder(View itemView) {
        super(itemView);
    }
}
