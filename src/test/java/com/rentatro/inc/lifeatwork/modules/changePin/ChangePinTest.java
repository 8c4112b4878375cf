package com.rentatro.inc.lifeatwork.modules.changePin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Change PIN from Settings: the portal checks the current PIN; a new one ends the session, and only it signs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {

    private static Dialog submit(MainActivity home, String current, String newPin, String confirm) {
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) home.findViewById(R.id.currentPinEditTxt)).setText(current);
        ((EditText) home.findViewById(R.id.newPinEditTxt)).setText(newPin);
        ((EditText) home.findViewById(R.id.confirmPinEditTxt)).setText(confirm);
        home.findViewById(R.id.submitButton).performClick();
        Portal.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static final int[] KEYS = {R.id.text_Zero, R.id.text_One, R.id.text_Two, R.id.text_Three, R.id.text_Four,
            R.id.text_Five, R.id.text_Six, R.id.text_Seven, R.id.text_Eight, R.id.text_Nine};

    /** Types the PIN on a new login screen: true when it opens the home screen, false when the portal refuses it. */
    private static boolean signsIn(String pin) {
        Dialog before = ShadowDialog.getLatestDialog();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (char digit : pin.toCharArray()) {
            login.findViewById(KEYS[digit - '0']).performClick();
        }
        boolean[] home = new boolean[1];
        Portal.await(() -> {
            for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null; ) {
                home[0] |= next.getComponent() != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
            }
            return home[0] || (ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        });
        return home[0];
    }

    private static String text(Dialog alert, int id) {
        return ((TextView) alert.findViewById(id)).getText().toString();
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

        Dialog alert = submit(home, "13572468", "12345678", "12345678");
        assertEquals(home.getString(R.string.pin_must_follow_the_rules), text(alert, R.id.tvMessage));
        alert.dismiss();

        alert = submit(home, "11112222", "36925814", "36925814");
        assertEquals("Your current PIN is incorrect.", text(alert, R.id.tvMessage));
        alert.dismiss();

        alert = submit(home, "13572468", "36925814", "36925814");
        assertEquals(home.getString(R.string.change_pin_success_msg), text(alert, R.id.tvMessage));
        alert.findViewById(R.id.tvRightText).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());

        assertFalse(signsIn("13572468"));
        assertTrue(signsIn("36925814"));
    }
}
