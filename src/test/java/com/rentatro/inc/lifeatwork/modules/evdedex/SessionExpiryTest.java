package com.rentatro.inc.lifeatwork.modules.evdedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.modules.launcher.SplashScreen;
import com.rentatro.inc.lifeatwork.modules.registration.welcome.BeginRegistrationActivity;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A portal session the portal no longer knows ends the app's session: back to the start, with the expiry told. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void expiredPortalSessionLogsOutAndSaysSo() {
        SharedPrefHelper prefs = new SharedPrefHelper(RuntimeEnvironment.getApplication());
        prefs.saveEncryptedString("domainname", "localhost");
        prefs.saveString("nexGenSession", "nexgen-session-the-portal-forgot");
        prefs.saveString("nexGenAuth", "nexgen-auth-the-portal-forgot");

        EvdeDexChatActivity chat = Robolectric.buildActivity(EvdeDexChatActivity.class).setup().get();
        Portal.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent splash = shadowOf(chat).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("loggedout", false));
        assertTrue(chat.isFinishing());

        Activity start = Robolectric.buildActivity(SplashScreen.class, splash).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(BeginRegistrationActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(BeginRegistrationActivity.class, next).setup();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.session_expired_message),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }
}
