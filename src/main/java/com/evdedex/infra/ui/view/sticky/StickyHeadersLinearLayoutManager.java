package com.evdedex.infra.ui.view.sticky;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The conversation list's layout; its header row moves with the list by the given translation.
 */
public class StickyHeadersLinearLayoutManager extends LinearLayoutManager {

    private float stickyHeaderTranslationY;

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    public void setStickyHeaderTranslationY(float translationY) {
        stickyHeaderTranslationY = translationY;
        requestLayout();
    }

    public float getStickyHeaderTranslationY() {
        return stickyHeaderTranslationY;
    }
}
