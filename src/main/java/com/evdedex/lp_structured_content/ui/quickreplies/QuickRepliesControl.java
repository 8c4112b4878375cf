/*
 * Builds quick-reply buttons from a QuickRepliesElement into at most three horizontal rows and
 * adjusts horizontal scrolling as accessibility focus moves between buttons.
 * setQuickRepliesElement looks up its scroll view and row container by id, so it must run after
 * the layout holding those ids has been inflated into this control. Each row gets its own
 * QuickRepliesAccessibilityDelegate, an inner class. All of these delegates read and write the
 * same hover, row and first/last-focus fields on the control, so focus state carries over from one
 * row to the next.
 */
package com.evdedex.lp_structured_content.ui.quickreplies;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.AccessibilityDelegate;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement;
import com.evdedex.lp_structured_content.logger.SCLogHandler;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.QRActionClickListener;
import com.evdedex.lp_structured_content.ui.visitor.NoOpStructuredContentContainerOperations;
import com.evdedex.lp_structured_content.ui.visitor.QuickRepliesViewBuilderVisitor;
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations;
import com.evdedex.lp_structured_content.utils.SCUtils;

public class QuickRepliesControl extends ScrollView {
    private static final String QUICK_REPLIES = "QuickRepliesControl: QUICK_REPLIES";

    /**
     * Passed to every button visitor, so building a quick reply never goes through real container
     * operations.
     */
    private StructuredContentContainerOperations dummyStructuredContentContainerOperations = new NoOpStructuredContentContainerOperations();
    private HorizontalScrollView buttonsHorizontalScrollView;
    /**
     * Set on hover enter and cleared on hover exit; while it is non-null, focus events do not
     * trigger the scroll logic.
     */
    private View currentHover;
    /**
     * Both flags describe the button that last lost accessibility focus: first or last child of a
     * row with more than one button.
     */
    private boolean focusedOnFirstButton;
    private boolean focusedOnLastButton;
    /**
     * The row that last received hover or accessibility focus, used to tell a row change from
     * movement within a row.
     */
    private ViewGroup currentRow;

    public QuickRepliesControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQuickRepliesElement(QuickRepliesElement element, int startPadding, OnSCActionClickListener globalListener, QRActionClickListener quickRepliesActionListener) {
        // Create Accessibility for the content of this QR layout
        setContentDescription(SCUtils.composeQrContentDescription(getContext(), element));
        // A row count below the element count is rounded up: 5 buttons at 2 per row gives
        // ceil(2.5) = 3 rows.
        int numOfButtonsInRow = element.getItemsPerRow();
        int buttonsListSize = element.getElementList().size();
        int numberOfRows = (int) Math.ceil((double) buttonsListSize / (double) numOfButtonsInRow);
        int qrButtonMargin = (int) getResources().getDimension(R.dimen.lpui_quick_reply_button_vertical_margin);
        // Rows are capped at three, so the last row holds every remaining button. For example, 7
        // buttons at 2 per row gives 4 rows, capped to 3: rows one and two take 2 each and row
        // three takes the other 3.
        numberOfRows = Math.min(numberOfRows, 3);
        SCLogHandler.INSTANCE.d(QUICK_REPLIES, "numberOfRows = " + numberOfRows);

        buttonsHorizontalScrollView = findViewById(R.id.buttons_horizontal_scroll_view);
        LinearLayout qrLinearLayout = findViewById(R.id.buttons_row_layout);
        qrLinearLayout.setPadding(startPadding, 0, 0, 0);
        int currentElement = 0;
        // The running index and the total count are passed to each visitor along with the row.
        int index = 1; // Running index through all buttons, starting by 1
        for (int i = 0; i < numberOfRows; i++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams layoutParamsForLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParamsForLayout.setMargins(0, 0, 0, qrButtonMargin);
            linearLayout.setLayoutParams(layoutParamsForLayout);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setAccessibilityDelegate(new QuickRepliesAccessibilityDelegate());

            int numOfButtons;
            // The last row is given the full list size as its limit; the early return below stops
            // it once the list is used up.
            if (i == numberOfRows - 1)
                numOfButtons = buttonsListSize;
            else
                numOfButtons = numOfButtonsInRow;
            SCLogHandler.INSTANCE.d(QUICK_REPLIES, "Adding buttons to row " + (i + 1));
            for (int j = 0; j < numOfButtons; j++) {
                // A new visitor per button builds that button's view, given this row as its
                // parent.
                QuickRepliesViewBuilderVisitor quickRepliesViewBuilderVisitor = new QuickRepliesViewBuilderVisitor(getContext(), linearLayout, globalListener, quickRepliesActionListener, index++, element.getElementList().size(), dummyStructuredContentContainerOperations, null);
                BaseElement button = (BaseElement) element.getElementList().get(currentElement);
                button.accept(quickRepliesViewBuilderVisitor);
                // The cast is only for the log line; a non-button element throws
                // ClassCastException, which is caught and logged as a warning without stopping
                // layout.
                try {
                    SCLogHandler.INSTANCE.d(QUICK_REPLIES, "Adding button: '" + ((ButtonElement) button).getTitle() + "'");
                } catch (Exception e) {
                    SCLogHandler.INSTANCE.w(QUICK_REPLIES, "setQuickRepliesElement: element is not ButtonElement. Cannot log" + ": " + e);
                }
                linearLayout.addView(quickRepliesViewBuilderVisitor.getOutputView());
                currentElement++;
                // Once every element is placed, the partly filled row is added once and the method
                // ends, so the add after the loop does not run for it.
                if (currentElement == element.getElementList().size()) {
                    qrLinearLayout.addView(linearLayout);
                    return;
                }
            }
            qrLinearLayout.addView(linearLayout);
        }
    }

    /**
     * Accessibility delegate set on each button row. It tracks which button of a multi-button row
     * lost focus, and tracks hovering. When focus moves without hovering, such as during swipe
     * navigation, it scrolls the shared horizontal scroll view so the focused button is brought
     * into view.
     */
    public class QuickRepliesAccessibilityDelegate extends AccessibilityDelegate {

        private QuickRepliesAccessibilityDelegate() {
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child,
                                                       AccessibilityEvent event) {
            // Uses the system display width rather than this view's width for all scroll positions
            // below.
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                LinearLayout linearLayout = (LinearLayout) host;
                // A row with one button sets neither flag, since its only child is both first and
                // last.
                if (linearLayout.getChildAt(0) == child && linearLayout.getChildCount() > 1) {
                    focusedOnFirstButton = true;
                    focusedOnLastButton = false;
                } else if (linearLayout.getChildAt(linearLayout.getChildCount() - 1) == child && linearLayout.getChildCount() > 1) {
                    focusedOnLastButton = true;
                    focusedOnFirstButton = false;
                } else {
                    focusedOnLastButton = false;
                    focusedOnFirstButton = false;
                }
            }

            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER) {
                currentHover = child;
                currentRow = host;
            } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT) {
                currentHover = null;
            } else if ((currentHover == null) && (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)) {
                // Focus arriving in a different row: the scroll direction depends on where focus
                // left the previous row.
                if (currentRow != host) {
                    currentRow = host;
                    if (focusedOnLastButton) {
                        // Leaving the previous row from its last button scrolls back to the start,
                        // because a negative x is clamped to zero. The new row's first button is
                        // then announced.
                        buttonsHorizontalScrollView.scrollTo(-currentRow.getWidth(), 0);
                        currentRow.getChildAt(0).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    } else if (focusedOnFirstButton) {
                        View lastChild = currentRow.getChildAt(currentRow.getChildCount() - 1);
                        // Leaving from the first button jumps toward the new row's end, but only
                        // if its last button extends past the screen edge.
                        if (lastChild.getRight() > screenWidth) {
                            buttonsHorizontalScrollView.scrollTo(currentRow.getWidth() - screenWidth / 2, 0);
                            currentRow.getChildAt(currentRow.getChildCount() - 1).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                        }
                    }
                } else {
                    // Within the same row, the first button never scrolls. Other buttons scroll so
                    // their centre sits a third of the way across the screen.
                    if (host.getChildAt(0) != child) {
                        int left = child.getLeft();
                        // Example: a button at left 600, width 200, on a 1080 px screen scrolls to
                        // 600 - 360 + 100 = 340.
                        left = left - screenWidth / 3;
                        left = left + child.getWidth() / 2;
                        buttonsHorizontalScrollView.scrollTo(left, 0);
                    }
                }
            }

            // The event is always handed to the default handling, so the scrolling above only adds
            // to normal delivery.
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }
    }
}
