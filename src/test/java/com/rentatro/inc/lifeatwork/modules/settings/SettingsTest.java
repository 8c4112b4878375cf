/*
 * Runs one signed-in session through the settings switches and checks each change on both sides:
 * the portal's record for this device, read from its state endpoint, and the flags the app keeps
 * locally. The phone is prepared first with an enrolled biometric, the notification permission and
 * a stored push token. The test then signs in and opens settings from the More menu. It turns
 * biometric on, push off and biometric off, in that order, waiting on the portal after each tap
 * before asserting.
 */
package com.rentatro.inc.lifeatwork.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import java.time.Duration;

import okhttp3.Response;

/** Settings: biometric login and push notifications are switched on the portal for this device and kept on it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** What the portal keeps for this device. */
    private static JSONObject device() {
        // Only the first device in the state is read, so the test must begin with Portal.reset for
        // that entry to be this phone.
        try (Response state = Portal.call("GET", "/stub/state", null)) {
            return new JSONObject(state.body().string()).getJSONArray("devices").getJSONObject(0);
        } catch (Exception e) {
            // Any network or JSON failure becomes an AssertionError, so the lambdas given to
            // Portal.await can call this without handling a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void biometricAndPushSwitchesReachThePortalAndTheLogin() throws Exception {
        Portal.reset();
        Context app = RuntimeEnvironment.getApplication();
        // the phone: an enrolled fingerprint, notifications allowed (and, below, the push token its messaging service got)
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        MainActivity home = LoginTest.signInToHome("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        // The token is written after sign-in and before settings opens, so it is already there
        // when the push switch registers this phone.
        app.getSharedPreferences(app.getString(R.string.FCM_PREF), 0).edit()
                .putString(app.getString(R.string.FCM_TOKEN), "push-token-of-this-phone").commit();
        home.findViewById(R.id.action_more).performClick();
        home.findViewById(R.id.setting).performClick();
        // Draining the main looper lets the settings screen finish appearing before its switches
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat biometric = home.findViewById(R.id.enableBiometric);
        SwitchCompat push = home.findViewById(R.id.enablePushNotification);
        // With notifications allowed, push starts checked, and opening settings alone sends the
        // stored token to the portal.
        assertTrue(push.isChecked());
        Portal.await(() -> "push-token-of-this-phone".equals(device().optString("pushToken")));

        biometric.performClick();
        Portal.await(() -> device().optBoolean("deviceAuth"));
        assertTrue(new SharedPrefHelper(app).getBool("finger"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A newly built LoginActivity must now show the biometric button. After biometric is
        // turned off below, a new one must leave it INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, login.findViewById(R.id.button_Biometric).getVisibility());

        // Advancing the main looper by two seconds runs every task posted with a delay up to that
        // long before push is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        push.performClick();
        // Turning push off must empty the token on the portal and set the local
        // isPushNotificationEnable flag to false.
        Portal.await(() -> device().optString("pushToken").isEmpty());
        assertFalse(new SharedPrefHelper(app).getBool("isPushNotificationEnable"));

        biometric.performClick();
        Portal.await(() -> !device().optBoolean("deviceAuth"));
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.INVISIBLE, login.findViewById(R.id.button_Biometric).getVisibility());
    }
}
