/*
 * Takes a signed-in user from Settings to Change PIN and checks three submits, each answered by an
 * alert: a new PIN that breaks the rules, a wrong current PIN, and a valid change. submit fills
 * the three fields and returns the alert's message. signsIn types a PIN on a new login screen and
 * reports whether it reached MainActivity. After the change the home screen gives way to
 * LoginActivity, and only the new PIN then signs in.
 */
package com.rentatro.inc.lifeatwork.modules.changePin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;
import com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Change PIN from Settings: the portal checks the current PIN; a new one ends the session, and only it signs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {

    /** Fills in and submits the form; the message of the alert that answers. */
    private static String submit(MainActivity home, String current, String newPin, String confirm) {
        ((EditText) home.findViewById(R.id.currentPinEditTxt)).setText(current);
        ((EditText) home.findViewById(R.id.newPinEditTxt)).setText(newPin);
        ((EditText) home.findViewById(R.id.confirmPinEditTxt)).setText(confirm);
        return RegistrationTest.alertAfter(home.findViewById(R.id.submitButton)::performClick)[1];
    }

    /** Types the PIN on a new login screen: true when it opens the home screen, false when the portal refuses it. */
    private static boolean signsIn(String pin) {
        // Remembers the dialog already showing, so that only a new alert counts as the portal's
        // refusal.
        Dialog before = ShadowDialog.getLatestDialog();
        LoginActivity login = LoginTest.typePin(pin);
        boolean[] home = new boolean[1];
        Portal.await(() -> {
            // Drains every started activity, because others may start before MainActivity. The |=
            // keeps a match once it is found, and an intent with no component is skipped.
            for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
                home[0] |= next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
            }
            // The wait ends on success or on a new CustomAlertDialog. Without the identity check,
            // an alert left over from before would end the wait at once.
            return home[0] || (ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        });
        return home[0];
    }

    @Test
    public void newPinReplacesTheOldOneAfterThePortalChecksIt() throws Exception {
        Portal.reset();
        MainActivity home = LoginTest.signInToHome("gold", "mlopez", "Welcome3!", "G2001", "13572468");
        home.findViewById(R.id.action_more).performClick();
        home.findViewById(R.id.setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.changePin).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The current PIN is right here, so the refusal comes from the rules for the new PIN,
        // which 12345678 breaks.
        assertEquals(home.getString(R.string.pin_must_follow_the_rules), submit(home, "13572468", "12345678", "12345678"));
        // Dismisses the alert so the form can be used again for the next submit.
        RegistrationTest.confirmAlert();

        // A valid new PIN with a wrong current one. This message is the portal's own text, not a
        // string resource.
        assertEquals("Your current PIN is incorrect.", submit(home, "11112222", "36925814", "36925814"));
        RegistrationTest.confirmAlert();

        assertEquals(home.getString(R.string.change_pin_success_msg), submit(home, "13572468", "36925814", "36925814"));
        RegistrationTest.confirmAlert();
        // After the success alert is confirmed, the home screen starts LoginActivity and finishes
        // itself.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        // The portal now refuses the old PIN and accepts the new one, so the change reached the
        // portal and not just the device.
        assertFalse(signsIn("13572468"));
        assertTrue(signsIn("36925814"));
    }
}
