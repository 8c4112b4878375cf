/*
 * Lays items out as LinearLayoutManager's default vertical, non-reversed list.
 * setStickyHeaderTranslationY stores nothing, so calling it doesn't change the layout.
 */
package com.evdedex.infra.ui.view.sticky;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The conversation list's layout. StickyHeadersBehavior hands it the sticky header's offset, which
 * nothing in the list uses.
 */
public class StickyHeadersLinearLayoutManager extends LinearLayoutManager {

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    public void setStickyHeaderTranslationY(float translationY) {
    }
}
