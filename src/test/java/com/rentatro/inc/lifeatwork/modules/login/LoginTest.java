package com.rentatro.inc.lifeatwork.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog;
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Signing in with the PIN on the keypad, then the bootstrap (flavor, plan info) that opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final int[] KEYS = {R.id.text_Zero, R.id.text_One, R.id.text_Two, R.id.text_Three, R.id.text_Four,
            R.id.text_Five, R.id.text_Six, R.id.text_Seven, R.id.text_Eight, R.id.text_Nine};

    public static LoginActivity typePin(String pin) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (char digit : pin.toCharArray()) {
            login.findViewById(KEYS[digit - '0']).performClick();
        }
        return login;
    }

    /** The next screen the login opens (the notification-permission request it makes on the way is passed over). */
    private static Intent nextScreen(LoginActivity login) {
        Intent intent;
        do {
            intent = shadowOf(login).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /**
     * Registers this device for the employee, signs in with the PIN and opens the home screen the login leads to,
     * as the app does; the jobs that start from the home screen begin here.
     */
    public static MainActivity signInToHome(String client, String user, String password, String employee, String pin)
            throws Exception {
        // Android creates the providers of the manifest before the app runs; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider.class, "com.rentatro.inc.lifeatwork.com.squareup.picasso");
        RegistrationTest.registerDevice(client, user, password, employee, pin);
        LoginActivity login = typePin(pin);
        Intent[] opened = new Intent[1];
        Portal.await(() -> (opened[0] = nextScreen(login)) != null);
        return Robolectric.buildActivity(MainActivity.class, opened[0]).setup().get();
    }

    @Test
    public void connectEmployeeSignsInAndKeepsTheNexGenSession() throws Exception {
        Portal.reset();
        RegistrationTest.registerDevice("gold", "mlopez", "Welcome3!", "G2001", "13572468");
        LoginActivity login = typePin("13572468");
        Intent[] opened = new Intent[1];
        Portal.await(() -> (opened[0] = nextScreen(login)) != null);

        Intent home = opened[0];
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        SharedPrefHelper prefs = new SharedPrefHelper(login);
        assertEquals("LWC", prefs.getString("flavor"));
        assertFalse(prefs.getString("nexGenSession").isEmpty());
        assertFalse(prefs.getString("nexGenAuth").isEmpty());
        PlanInfoModel planInfo = home.getParcelableExtra("PlanInfo");
        assertEquals("200", planInfo.getStatus().getCode());
        assertFalse(planInfo.getResponse().getPlans().isEmpty());
    }

    @Test
    public void portalEmployeeSignsInToAHomeOfTheirBenefits() throws Exception {
        Portal.reset();
        MainActivity home = signInToHome("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        assertEquals("LW6", new SharedPrefHelper(home).getString("flavor"));

        TextView savings = home.findViewById(R.id.savingsCardItem1Title);
        Portal.await(() -> savings.getText().length() > 0);
        assertEquals("Acme 401(k) Savings Plan", savings.getText().toString());
    }

    @Test
    public void wrongPinIsRefused() throws Exception {
        Portal.reset();
        RegistrationTest.registerDevice("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        LoginActivity login = typePin("11112222");
        Portal.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(login.getString(R.string.invalidattempts), ((TextView) alert.findViewById(R.id.tvTitle)).getText().toString());
        assertTrue(((TextView) alert.findViewById(R.id.tvMessage)).getText().toString().contains("2 attempt"));
        assertEquals(null, nextScreen(login));
    }
}
