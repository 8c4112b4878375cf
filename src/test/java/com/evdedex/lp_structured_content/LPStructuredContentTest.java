package com.evdedex.lp_structured_content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.QRActionClickListener;
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Structured content JSON rendered into a container, and its clicks handed to the host. */
@RunWith(RobolectricTestRunner.class)
public class LPStructuredContentTest {

    private final List<String> events = new ArrayList<>();
    private ConstraintLayout container;

    private final OnSCActionClickListener listener = new OnSCActionClickListener() {
        @Override public void onPublishTextActionClick(String text, JSONArray metadata) { events.add("publishText " + text + " " + metadata); }
        @Override public void onLinkActionClick(String uri, JSONArray metadata) { events.add("link " + uri); }
        @Override public void onNavigateActionClick(String la, String lo, JSONArray metadata) { events.add("navigate " + la + " " + lo); }
        @Override public void onDatePickerActionClick(JSONObject data) { events.add("datePicker"); }
    };

    private final StructuredContentContainerOperations operations = new StructuredContentContainerOperations() {
        @Override public void onStructuredContentLoaded() { events.add("loaded"); }
        @Override public void startImageLoading(ImageView imageView, String imageUrl) { events.add("image " + imageUrl); }
        @Override public void onCarouselScrolled(int initialPage, float scrollOffset, int scrollId) { }
        @Override public void onQuickRepliesLoaded() { events.add("quick replies"); }
    };

    private void load(String json) throws Exception {
        load(json, null);
    }

    private void load(String json, QRActionClickListener quickRepliesListener) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstraintLayout parent = new ConstraintLayout(activity);
        container = new ConstraintLayout(activity);
        parent.addView(container, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(parent);
        LPStructuredContent structuredContent = new LPStructuredContent(activity, listener, quickRepliesListener, operations);
        structuredContent.setContainer(container);
        structuredContent.load(new JSONObject(json));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void cardShowsItsElementsAndButtonsReachTheListener() throws Exception {
        load("{type:'vertical', elements:["
                + "{type:'image', url:'https://img.example/plan.png'},"
                + "{type:'text', text:'Dental plan', style:{bold:true, color:'#112233'}},"
                + "{type:'horizontal', elements:["
                + "  {type:'button', title:'Enroll', click:{metadata:[{type:'ExternalId', id:'e1'}],"
                + "     actions:[{type:'link', uri:'https://portal.example/enroll'}, {type:'publishText', text:'enroll me'}]}},"
                + "  {type:'button', title:'Details', click:{actions:[{type:'link', uri:'https://portal.example/details'}]}}]}]}");

        assertEquals(1, container.getChildCount());
        TextView text = find(container, "Dental plan");
        assertEquals(0xFF112233, text.getCurrentTextColor());
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle() & Typeface.BOLD);
        assertTrue(container.getContentDescription().toString().startsWith("Card: Image, Dental plan, Enroll, link"));

        find(container, "Enroll").performClick();
        find(container, "Details").performClick();
        // publishText runs ahead of the link on the same button, with the click's metadata
        assertEquals(List.of("image https://img.example/plan.png", "loaded",
                "publishText enroll me [{\"type\":\"ExternalId\",\"id\":\"e1\"}]",
                "link https://portal.example/enroll", "link https://portal.example/details"), events);
    }

    @Test
    public void carouselPagesItsCardsAcrossTheWholeRow() throws Exception {
        load("{type:'carousel', elements:["
                + "{type:'vertical', elements:[{type:'text', text:'Clinic A'},"
                + "  {type:'button', title:'Go to A', click:{actions:[{type:'navigate', la:'40.7', lo:'-74.0'}]}}]},"
                + "{type:'vertical', elements:[{type:'text', text:'Clinic B'}]}]}");

        ViewPager pager = (ViewPager) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(pager.getHeight() > 0);
        assertEquals(1f, ((ConstraintLayout.LayoutParams) container.getLayoutParams()).matchConstraintPercentWidth, 0f);
        assertEquals("Carousel of 2 cards", container.getContentDescription().toString());

        find(pager, "Go to A").performClick();
        assertEquals(List.of("loaded", "navigate 40.7 -74.0"), events);
    }

    @Test
    public void quickRepliesFillAtMostThreeRowsAndAClickPublishesTheReply() throws Exception {
        StringBuilder replies = new StringBuilder();
        for (int i = 1; i <= 8; i++) {
            replies.append(i > 1 ? "," : "").append("{type:'button', title:'Reply ").append(i)
                    .append("', click:{actions:[{type:'publishText', text:'reply ").append(i).append("'}]}}");
        }
        load("{type:'quickReplies', itemsPerRow:2, elements:[" + replies + "]}", () -> events.add("quick reply clicked"));

        ViewGroup rows = container.findViewById(R.id.buttons_row_layout);
        assertEquals(3, rows.getChildCount());
        assertEquals(4, ((ViewGroup) rows.getChildAt(2)).getChildCount());
        View bar = (View) container.findViewById(R.id.buttons_horizontal_scroll_view).getParent();
        assertEquals("8 quick replies: Reply 1, Reply 2, Reply 3, Reply 4, Reply 5, Reply 6, Reply 7, Reply 8", bar.getContentDescription().toString());

        find(container, "Reply 7").performClick();
        assertEquals(List.of("quick replies", "loaded", "publishText reply 7 null", "quick reply clicked"), events);
    }
}
