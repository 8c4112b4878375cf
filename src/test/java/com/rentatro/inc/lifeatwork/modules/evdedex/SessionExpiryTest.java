/*
 * Checks that the chat activity, started with saved portal credentials the portal does not know,
 * ends the app's session: it finishes itself and starts the screen that LogoutTest checks for the
 * expiry message and the BeginRegistrationActivity destination. No sign-in happens; the
 * preferences are written directly before the activity is built.
 */
package com.rentatro.inc.lifeatwork.modules.evdedex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.modules.moreoptions.LogoutTest;
import com.rentatro.inc.lifeatwork.modules.registration.welcome.BeginRegistrationActivity;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A portal session the portal no longer knows ends the app's session: back to the start, with the expiry told. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void expiredPortalSessionLogsOutAndSaysSo() {
        SharedPrefHelper prefs = new SharedPrefHelper(RuntimeEnvironment.getApplication());
        // The domain goes through the encrypted setter and the two session values through the
        // plain one. The activity finds its credentials only in these preferences.
        prefs.saveEncryptedString("domainname", "localhost");
        prefs.saveString("nexGenSession", "nexgen-session-the-portal-forgot");
        prefs.saveString("nexGenAuth", "nexgen-auth-the-portal-forgot");

        // Built with no intent. The next started activity is polled, because it may arrive only
        // after setup returns.
        EvdeDexChatActivity chat = Robolectric.buildActivity(EvdeDexChatActivity.class).setup().get();
        Portal.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        assertTrue(chat.isFinishing());
        LogoutTest.splashSaysTheSessionExpiredOn(shadowOf(chat).getNextStartedActivity(), BeginRegistrationActivity.class);
    }
}
