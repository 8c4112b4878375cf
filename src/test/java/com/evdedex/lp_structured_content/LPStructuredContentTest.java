/*
 * Robolectric tests that render structured-content JSON into a ConstraintLayout on a bare Activity
 * and then inspect the views produced. Each test builds the component with null arguments and a
 * no-op callback, attaches the container and calls load. It then searches that same container for
 * the expected views.
 */
package com.evdedex.lp_structured_content;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rows of quick replies rendered through LPStructuredContent (the conversation's test,
 * ChatContentTest, shows and clicks them in one row).
 */
@RunWith(RobolectricTestRunner.class)
public class LPStructuredContentTest {

    @Test
    public void quickRepliesFillAtMostThreeRowsTheLastTakingTheRest() throws Exception {
        // Builds eight comma-separated button elements, Reply 1 to Reply 8, each publishing its
        // lowercase text. The leading comma is left out for the first element.
        StringBuilder replies = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            replies.append(i > 1 ? "," : "").append("{type:'button', title:'Reply ").append(i)
                    .append("', click:{actions:[{type:'publishText', text:'reply ").append(i).append("'}]}}");
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstraintLayout container = new ConstraintLayout(activity);
        activity.setContentView(container);
        LPStructuredContent structuredContent = new LPStructuredContent(activity, null, () -> { }, null);
        structuredContent.setContainer(container);
        // With itemsPerRow 2 and eight replies, the test expects rows of 2, 2 and 4: at most three
        // rows, with the last row holding the remaining four.
        structuredContent.load(new JSONObject("{type:'quickReplies', itemsPerRow:2, elements:[" + replies + "]}"));

        ViewGroup rows = container.findViewById(R.id.buttons_row_layout);
        assertEquals(3, rows.getChildCount());
        assertEquals(4, ((ViewGroup) rows.getChildAt(2)).getChildCount());
        View bar = (View) container.findViewById(R.id.buttons_horizontal_scroll_view).getParent();
        // The content description on the scroll view's parent gives the number of replies, then
        // lists their titles in order, separated by commas.
        assertEquals("8 quick replies: Reply 1, Reply 2, Reply 3, Reply 4, Reply 5, Reply 6, Reply 7, Reply 8", bar.getContentDescription().toString());
    }

    @Test
    public void aBlankColourIsLeftOutAndTheTextStillShows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstraintLayout container = new ConstraintLayout(activity);
        activity.setContentView(container);
        LPStructuredContent structuredContent = new LPStructuredContent(activity, null, () -> { }, null);
        structuredContent.setContainer(container);
        // The style has an empty color string. The text element must still be rendered.
        structuredContent.load(new JSONObject("{type:'vertical', elements:[{type:'text', text:'Dental Plus', style:{color:''}}]}"));

        ArrayList<View> shown = new ArrayList<>();
        container.findViewsWithText(shown, "Dental Plus", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view carries the text, so the element was neither dropped nor duplicated.
        assertEquals(1, shown.size());
    }
}
