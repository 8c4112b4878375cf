/*
 * A CoordinatorLayout behavior for the message RecyclerView that reacts to a Snackbar. As the
 * snackbar slides in, the list is moved up by the visible part of the snackbar. The sticky header
 * is moved by the opposite amount, so it stays where it was on screen. When the snackbar goes
 * away, the offset is computed again from the parent's bottom edge.
 */
package com.evdedex.infra.messaging_ui.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.evdedex.infra.ui.view.sticky.StickyHeadersLinearLayoutManager;

public class StickyHeadersBehavior extends CoordinatorLayout.Behavior<View> {

    public StickyHeadersBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setTranslationY(View view,
                                 float translationY) {
        // The cast requires that the view using this behavior is a RecyclerView; any other view
        // throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) view;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        recyclerView.setTranslationY(translationY);
        if (layoutManager instanceof StickyHeadersLinearLayoutManager) {
            StickyHeadersLinearLayoutManager headersLinearLayoutManager = (StickyHeadersLinearLayoutManager) layoutManager;
            // The header is given the negated offset, so moving the list up by 144 px moves the
            // header down by 144 px within the list, and it stays put on screen.
            headersLinearLayoutManager.setStickyHeaderTranslationY(-translationY);
        }
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The offset is the snackbar's translation minus its height, capped at 0 so the list is
        // only ever raised. For a 144 px snackbar fully slid out (translation 144), the offset is
        // 0; fully shown (translation 0), it is -144; halfway in (72), it is -72.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        setTranslationY(child, translationY);
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
        // getBottom is the laid-out position, which ignores translation. When the child's bottom
        // equals the parent's (1920 vs 1920), the result is 0 and the list returns to its resting
        // place.
        int translationY = Math.min(0, parent.getBottom() - child.getBottom());
        setTranslationY(child, translationY);
    }
}
