/*
 * Signs a portal-flavor employee and a connect-flavor employee in to the home screen, opens the
 * Life events tab, taps one event row and checks the URL that the event's web view loads. tapEvent
 * waits until the list holds exactly the expected rows, checks each row's description in order,
 * taps one and reads the last URL loaded into the web view that then appears.
 */
package com.rentatro.inc.lifeatwork.modules.lifeevents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Life events tab lists the employee's current events from the portal; a row opens the event's page. */
@RunWith(RobolectricTestRunner.class)
public class LifeEventsTest {

    /** Opens the tab, checks the rows' texts and taps the row at index tap; returns the URL its page loads. */
    private static String tapEvent(MainActivity home, int tap, String... descriptions) {
        home.findViewById(R.id.action_life_events).performClick();
        RecyclerView list = home.findViewById(R.id.lifeEventsList);
        // The rows are laid-out children, so the count equals descriptions.length only once the
        // adapter is set and every row is bound; tap must be below that count.
        Portal.await(() -> list.getAdapter() != null && list.getChildCount() == descriptions.length);
        for (int i = 0; i < descriptions.length; i++) {
            assertEquals(descriptions[i], ((TextView) list.getChildAt(i).findViewById(R.id.life_event_desc)).getText().toString());
        }
        list.getChildAt(tap).performClick();
        Portal.await(() -> home.findViewById(R.id.lifeEventWebView) != null);
        return shadowOf((WebView) home.findViewById(R.id.lifeEventWebView)).getLastLoadedUrl();
    }

    @Test
    public void portalEmployeeOpensTheLandingPageOfAnEvent() throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        // Row 1, the second event, leads to the landing view, with its eventID in the fragment
        // part of the URL.
        assertEquals("https://localhost/portal60/home#/portal/view/LIFE_EVENTS_LANDING?eventID=BIRTH",
                tapEvent(home, 1, "Choose your 2025 benefits", "Add a new dependent"));
    }

    @Test
    public void connectEmployeeOpensTheDirectLinkOfAnEvent() throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("gold", "mlopez", "Welcome3!", "G2001", "13572468");
        assertEquals("https://localhost/connect/app/benefits-elections-item?ki-event-id=MARRIAGE&lp=0&mobileapp=1",
                tapEvent(home, 0, "Add your spouse"));
    }
}
