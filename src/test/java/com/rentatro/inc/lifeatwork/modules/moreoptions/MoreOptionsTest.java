/*
 * Checks the More tab for two employers whose portals use different address schemes and labels,
 * signing in through LoginTest for each. Rows that open portal pages go through assertOpens. It
 * reads the last URL loaded into the shared web_view and the title shown in that view's parent,
 * then presses Back so the next row is tapped from More. About and the licences list are checked
 * directly, because they show local content rather than a web page.
 */
package com.rentatro.inc.lifeatwork.modules.moreoptions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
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

/** The More tab: help or contact, profile, privacy and terms pages of the portal, About and the licences. */
@RunWith(RobolectricTestRunner.class)
public class MoreOptionsTest {

    /**
     * Throws NullPointerException if the id is not found under the given root, which makes a
     * missing view fail the test at once.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a row of More: the page it opens, its title and address; then Back to More. */
    private static void assertOpens(MainActivity home, int row, String title, String url) {
        home.findViewById(row).performClick();
        // Idling lets the page screen appear and call loadUrl before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, shadowOf((WebView) home.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The title is searched for only in the web view's parent, so a tvTitle elsewhere on
        // screen cannot match.
        assertEquals(title, text(((View) home.findViewById(R.id.web_view).getParent()), R.id.tvTitle));
        // Back and a second idle bring More back, so the next row's id resolves to a view on
        // screen.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void portalEmployeeOpensHelpProfilePoliciesAboutAndLicences() throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        home.findViewById(R.id.action_more).performClick();
        assertOpens(home, R.id.help, "Help", "https://localhost/portal60/content60/079/mhelp.html");
        assertOpens(home, R.id.profile, "Profile", "https://localhost/portal60/home#/portal/view/MY_PROFILE");
        assertOpens(home, R.id.privacyPolicy, "Privacy Policy", "https://localhost/portal60/content60/079/mprivacy.html");
        assertOpens(home, R.id.termsAndCondition, "Terms and Conditions", "https://localhost/portal60/content60/079/mtnc.html");

        home.findViewById(R.id.aboutUs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The version text is found from the whole window, since the About view is not otherwise
        // held.
        assertEquals("1.0", text(home.getWindow().getDecorView(), R.id.versionId));
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        home.findViewById(R.id.thirdPartyLicenceNotice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView licences = home.findViewById(R.id.recyclerView);
        String[] titles = home.getResources().getStringArray(R.array.license_title);
        // The adapter must hold one row per licence title. Only the first row is compared, because
        // a RecyclerView lays out only the rows that fit on screen.
        assertEquals(titles.length, licences.getAdapter().getItemCount());
        assertEquals(titles[0], text(licences.getChildAt(0), R.id.licenseTitle));
        assertEquals(home.getResources().getStringArray(R.array.license_description)[0],
                text(licences.getChildAt(0), R.id.licenseDescription));
    }

    @Test
    public void connectEmployeeOpensContactProfileAndPolicies() throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("gold", "mlopez", "Welcome3!", "G2001", "13572468");
        home.findViewById(R.id.action_more).performClick();
        // For this employer the Help row already reads "Contact Us" before it is tapped.
        assertEquals("Contact Us", text(home.getWindow().getDecorView(), R.id.txtHelp));
        assertOpens(home, R.id.help, "Contact Us", "https://localhost/connect/app/common-contactus?lp=0&mobileapp=1");
        assertOpens(home, R.id.profile, "Profile", "https://localhost/connect/app/common-profile?lp=0&mobileapp=1");
        assertOpens(home, R.id.privacyPolicy, "Privacy Statement", "https://localhost/connect/app/about-privacy?lp=0&mobileapp=1");
        assertOpens(home, R.id.termsAndCondition, "Terms of Use", "https://localhost/connect/app/about-terms?lp=0&mobileapp=1");
    }
}
