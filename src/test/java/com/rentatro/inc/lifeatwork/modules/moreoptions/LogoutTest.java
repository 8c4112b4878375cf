/*
 * Checks the two ways a signed-in session ends: the Logout row under More, confirmed through the
 * app's alert, and the application's inactivity timer. The timer test reads the listener the
 * application registered by reflection and calls it from a separate thread, as the timer would. It
 * then drains the main looper so that work posted to the screen runs.
 * splashSaysTheSessionExpiredOn is shared by other tests: it follows a logout's splash intent past
 * the splash delay and checks the expired-session dialog on the screen that follows.
 */
package com.rentatro.inc.lifeatwork.modules.moreoptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rentatro.inc.lifeatwork.LifeAtWorkApplication;
import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog;
import com.rentatro.inc.lifeatwork.common.alert.LogoutSessionListener;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.launcher.SplashScreen;
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** Leaving the signed-in app: Logout in More, and the inactivity timer that ends the session. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logoutInMoreAsksThenOpensLogin() throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        // More must be opened first, so that its Logout row is on screen to be tapped.
        home.findViewById(R.id.action_more).performClick();
        home.findViewById(R.id.logOut).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof CustomAlertDialog && ask.isShowing());
        assertEquals(home.getString(R.string.logout_msg), ((TextView) ask.findViewById(R.id.tvMessage)).getText().toString());

        // The right-hand button confirms the logout; cancelling would leave home running and start
        // nothing.
        ask.findViewById(R.id.tvRightText).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void inactivityEndsTheSessionAndSaysSoAtLogin() throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("gold", "mlopez", "Welcome3!", "G2001", "13572468");
        // Opening Alerts loads a portal page with the session's cookies; the cookie assert proves
        // there is something for the logout to clear.
        home.findViewById(R.id.action_notification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(CookieManager.getInstance().getCookie("https://localhost/connect/app"));

        // 590 s after the last touch the application's timer, on its own thread, tells the screen that registered
        home.onUserInteraction();
        // The application's field is private, so it is reached by reflection under the name
        // "listener"; renaming the field breaks this test.
        Field registered = LifeAtWorkApplication.class.getDeclaredField("listener");
        registered.setAccessible(true);
        LogoutSessionListener listener = (LogoutSessionListener) registered.get(home.getApplication());
        assertEquals(home, listener);
        // The listener is called off the main thread and joined, as the timer calls it; any UI
        // work it posts runs only at the idle that follows.
        Thread timer = new Thread(listener::onSessionLogout);
        timer.start();
        timer.join();
        shadowOf(Looper.getMainLooper()).idle();

        // A cleared cookie and a finishing screen together show that the session really ended, not
        // just that a screen changed.
        assertNull(CookieManager.getInstance().getCookie("https://localhost/connect/app"));
        assertTrue(home.isFinishing());
        splashSaysTheSessionExpiredOn(shadowOf(home).getNextStartedActivity(), LoginActivity.class);
    }

    /** The splash screen a logout started leads to the screen of this type, which says that the session expired. */
    public static void splashSaysTheSessionExpiredOn(Intent splash, Class<? extends Activity> screen) {
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        // A missing "loggedout" extra reads as false and fails here, since the splash needs it to
        // report the expiry.
        assertTrue(splash.getBooleanExtra("loggedout", false));
        // The splash is built with the logout's own intent so it sees that extra; idling for 2
        // seconds moves the looper clock past its delay.
        SplashScreen start = Robolectric.buildActivity(SplashScreen.class, splash).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The next screen must be set up before its dialog exists. This is an androidx
        // AlertDialog, not the app's CustomAlertDialog, so its text is in android.R.id.message.
        Robolectric.buildActivity(screen, next).setup();
        AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(expired.isShowing());
        assertEquals(start.getString(R.string.session_expired_message),
                ((TextView) expired.findViewById(android.R.id.message)).getText().toString());
    }
}
