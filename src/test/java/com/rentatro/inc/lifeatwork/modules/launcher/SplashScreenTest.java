/*
 * Checks which screen the launcher's splash starts once its delay has run: registration for a new
 * device, login for one marked Registered, and the jailbreak screen when the build tags are
 * test-keys. Each test goes through afterSplash, and the rooted case also opens that screen and
 * presses Exit.
 */
package com.rentatro.inc.lifeatwork.modules.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.modules.jailbreak.JailBreakActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity;
import com.rentatro.inc.lifeatwork.modules.registration.welcome.BeginRegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.security.Permission;
import java.time.Duration;

/** Where the launcher sends this device once the splash delay is over. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private static Intent afterSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advances the paused main looper by 2000 ms so that delayed posts from the splash run; a
        // longer delay would leave the splash unfinished and fail the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void unregisteredDeviceBeginsRegistration() {
        assertEquals(BeginRegistrationActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void registeredDeviceGoesToLogin() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("Registered", true).commit();
        Intent next = afterSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // With a default of true, this passes only if the login intent carries the extra and it is
        // set to false.
        assertEquals(false, next.getBooleanExtra("loggedout", true));
    }

    @Test
    public void rootedDeviceIsBlockedAndExitEndsTheApp() {
        ShadowBuild.setTags("test-keys");
        Intent next = afterSplash();
        assertEquals(JailBreakActivity.class.getName(), next.getComponent().getClassName());

        JailBreakActivity blocked = Robolectric.buildActivity(JailBreakActivity.class, next).setup().get();
        // An array, so the anonymous SecurityManager can write to it; -1 makes the check at the
        // end fail if checkExit is never reached.
        int[] exitStatus = {-1};
        SecurityManager previous = System.getSecurityManager();
        // checkExit records the status and throws, so System.exit cannot stop the test JVM. The
        // empty checkPermission allows every other check, including putting the previous manager
        // back in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            blocked.findViewById(R.id.button_Exit).performClick();
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(blocked.isFinishing());
        assertEquals(0, exitStatus[0]);
    }
}
