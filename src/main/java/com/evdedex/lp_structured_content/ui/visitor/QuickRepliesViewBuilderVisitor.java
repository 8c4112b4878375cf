/*
 * Each visitor is built for one reply, with the row it will go into and its index out of total. A
 * button visit inflates the button against that row and keeps it in mOutputView instead of adding
 * it anywhere. Any other element falls through to the ViewBuilderVisitor visits and lands in the
 * inherited vertical group.
 */
package com.evdedex.lp_structured_content.ui.visitor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.QRActionClickListener;

/**
 * Builds one quick reply button for a row of the quick replies bar; any other element is built
 * as in a structured content card.
 */
public class QuickRepliesViewBuilderVisitor extends ViewBuilderVisitor {

    private final LinearLayout mRow;
    private final int mIndex;
    private final int mTotal;
    private View mOutputView;

    public QuickRepliesViewBuilderVisitor(Context context, LinearLayout row, OnSCActionClickListener globalListener, QRActionClickListener quickRepliesActionListener,
                                          int index, int total, StructuredContentContainerOperations structuredContentContainerOperations, StructuredContentContainerUpdates structuredContentContainerUpdates) {
        super(context, globalListener, structuredContentContainerOperations, structuredContentContainerUpdates);
        mRow = row;
        mIndex = index;
        mTotal = total;
        // The listener is set on the base class, so this button and any quick replies built by the
        // inherited visits report through the same listener.
        setQuickRepliesActionListener(quickRepliesActionListener);
    }

    public View getOutputView() {
        // Before a button visit, or after visiting another type, the output is the inherited view
        // group holding what the base class built.
        return mOutputView != null ? mOutputView : getViewGroup();
    }

    @Override
    public void visit(ButtonElement element) {
        // Inflating with mRow as root but without attaching gives the button the row's layout
        // params without adding it; placing it is left to whoever reads getOutputView.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.lp_sc_quick_reply_button, mRow, false);
        view.setText(element.getTitle());
        setStyle(view, element.getStyle(), true);
        view.setOnClickListener(v -> {
            // Actions run first and the listener second, so the actions have started before the
            // host hears the reply was used.
            if (element.getActions() != null) activateActions(element.getActions(), element);
            if (mQuickRepliesActionListener != null) mQuickRepliesActionListener.onQuickRepliesActionClicked();
        });
        // The title, mIndex and mTotal fill the accessibility string's placeholders in that order.
        createElementContentDescription(view, mContext.getString(R.string.lp_accessibility_sc_quick_reply_position, element.getTitle(), mIndex, mTotal),
                element.getAccessibilityActionString(), element.getTooltip());
        mOutputView = view;
    }
}
