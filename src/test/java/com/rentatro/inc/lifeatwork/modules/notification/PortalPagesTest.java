/*
 * Robolectric's WebView loads nothing. So after the app loads a portal page, these tests fetch the
 * same URL themselves with Portal's OkHttp client and the cookies CookieManager holds for it. The
 * portal stub names the signed-in employee in the page only when those cookies carry a valid
 * session. Each test signs in one employee and checks both the Alerts page and the benefits
 * website.
 */
package com.rentatro.inc.lifeatwork.modules.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The Alerts (Actions) tab and the benefits website load their portal pages in web views with the session's
 * cookies: with the cookies the app set, the portal serves the page to the signed-in employee.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalPagesTest {

    private static void assertPageOfTheSession(WebView web, String url, String employee) throws Exception {
        // The web view must have been asked for exactly this URL, fragment and query included.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // These are the cookies the app stored for this URL, sent exactly as a browser would.
        String cookies = CookieManager.getInstance().getCookie(url);
        try (Response page = Portal.client().newCall(new Request.Builder().url(url).header("Cookie", cookies).build()).execute()) {
            // The body can be read only once, and try-with-resources closes the response
            // afterward.
            assertTrue(page.body().string().contains("Signed in as " + employee));
        }
    }

    private static void openAlertsThenWebsite(MainActivity home, String alerts, String website, String employee)
            throws Exception {
        home.findViewById(R.id.action_notification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPageOfTheSession(home.findViewById(R.id.alertsInfoWebView), alerts, employee);
        // The home tab must be shown again before the benefits website icon can be tapped.
        home.findViewById(R.id.homepage).performClick();
        home.findViewById(R.id.benefitsWebsiteIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertPageOfTheSession(home.findViewById(R.id.benefitsWebView), website, employee);
    }

    @Test
    public void portalEmployeeSeesAlertsAndTheBenefitsWebsite() throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        openAlertsThenWebsite(home, "https://localhost/portal60/home#/portal/view/ALERT_OPPORTUNITIES",
                "https://localhost/portal60/home#/portal/view/HOME", "Jane Doe");
    }

    @Test
    public void connectEmployeeSeesActionsAndTheBenefitsWebsite() throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("gold", "mlopez", "Welcome3!", "G2001", "13572468");
        openAlertsThenWebsite(home, "https://localhost/connect/app/common-actioncenter?lp=0&mobileapp=1",
                "https://localhost/connect/app/channel-home?lp=0", "Maria Lopez");
    }
}
