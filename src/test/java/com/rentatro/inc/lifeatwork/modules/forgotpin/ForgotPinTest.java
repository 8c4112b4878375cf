/*
 * Drives the Forgot PIN flow against the portal at Portal.URL. Each scenario resets the portal,
 * registers a device with OLD_PIN, taps Forgot PIN on the login screen and follows each started
 * screen with RegistrationTest.next. Identity is checked from the SSN digits, the ZIP code and a
 * date picked in a DatePickerDialog. Matching answers lead to TemporaryPinActivity's factor list,
 * and choosing a factor has the portal issue a temporary PIN, which Portal.lastCode reads back.
 * CreatePinFromTemporaryPinActivity then exchanges that code for NEW_PIN, after which login
 * accepts only the new PIN.
 */
package com.rentatro.inc.lifeatwork.modules.forgotpin;

import static com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest.next;
import static com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentatro.apollo.ui.CMPasswordInput;
import com.rentatro.apollo.ui.CMTextInput;
import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp.CreatePinFromTemporaryPinActivity;
import com.rentatro.inc.lifeatwork.modules.forgotpin.temporarypin.TemporaryPinActivity;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;
import com.rentatro.inc.lifeatwork.modules.login.mfa.StepUpTest;
import com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import okhttp3.Response;

/** Forgot PIN from the login screen: the identity check, the temporary PIN sent to a chosen factor, the new PIN. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPinTest {

    /**
     * The PIN set at registration; the last test proves that login refuses it once it has been
     * replaced.
     */
    private static final String OLD_PIN = "24681357";
    /**
     * The replacement PIN, entered both from the factor path and from the login path.
     */
    private static final String NEW_PIN = "80462913";

    /**
     * Portal.reset comes first, so codes issued in earlier tests can't change what lastCode
     * returns or the single-code count asserted below.
     */
    private static ForgotPinActivity forgotPinScreen() throws Exception {
        Portal.reset();
        RegistrationTest.registerDevice("acme", "jdoe", "Welcome1!", "E1001", OLD_PIN);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.text_ForgotPin).performClick();
        return next(login, ForgotPinActivity.class);
    }

    /**
     * The month is zero-based as in Calendar (Calendar.APRIL is 3), so 1985, APRIL, 12 shows as
     * 04/12/1985. Idling lets the picker's callback fill the field before the caller checks the
     * send button.
     */
    private static void pickDateOfBirth(ForgotPinActivity screen, int year, int month, int day) {
        screen.findViewById(R.id.inputDateOfBirth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the two texts; a date of birth must still be picked before the send button
     * enables.
     */
    private static void type(ForgotPinActivity screen, String ssn, String zip) {
        ((CMPasswordInput) screen.findViewById(R.id.inputSSNNo)).getEditText().setText(ssn);
        ((CMTextInput) screen.findViewById(R.id.inputZipCode)).getEditText().setText(zip);
    }

    /** Jane Doe's right answers lead to the factors that can receive a temporary PIN. */
    private static TemporaryPinActivity temporaryPinScreen() throws Exception {
        // SSN 6789 with ZIP 60601 is the matching set; the first test shows that ZIP 60602 is
        // refused.
        ForgotPinActivity screen = forgotPinScreen();
        type(screen, "6789", "60601");
        pickDateOfBirth(screen, 1985, Calendar.APRIL, 12);
        screen.findViewById(R.id.btnForgotPin).performClick();
        return next(screen, TemporaryPinActivity.class);
    }

    /**
     * Both PIN fields get the same value, so these tests exercise the PIN rules and the temporary
     * PIN check, never a mismatch between the two entries.
     */
    private static void submit(CreatePinFromTemporaryPinActivity screen, String temporaryPin, String pin) {
        ((CMPasswordInput) screen.findViewById(R.id.inputTemporaryPin)).getEditText().setText(temporaryPin);
        ((CMPasswordInput) screen.findViewById(R.id.inputEnterPin)).getEditText().setText(pin);
        ((CMPasswordInput) screen.findViewById(R.id.inputReEnterPin)).getEditText().setText(pin);
        screen.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void identityIsCheckedBeforeTheTemporaryPinFactors() throws Exception {
        ForgotPinActivity screen = forgotPinScreen();
        View send = screen.findViewById(R.id.btnForgotPin);
        // The button starts disabled, and typing SSN and ZIP alone keeps it disabled until a date
        // of birth is picked too.
        assertFalse(send.isEnabled());
        type(screen, "6789", "60602");
        assertFalse(send.isEnabled());
        pickDateOfBirth(screen, 1985, Calendar.APRIL, 12);
        assertEquals("04/12/1985", ((TextView) screen.findViewById(R.id.inputDateOfBirth)).getText().toString());
        assertTrue(send.isEnabled());

        // The wrong ZIP still enables the button, but the portal refuses the identity and the
        // screen shows an alert.
        send.performClick();
        assertEquals("The information you entered does not match our records.", StepUpTest.alertMessage());

        type(screen, "6789", "60601");
        send.performClick();
        RadioGroup factors = next(screen, TemporaryPinActivity.class).findViewById(R.id.radioGroupDeviceVerification);
        assertEquals(2, factors.getChildCount());
        assertEquals("Text\u00A0\u00A0(***)\u00A0***-0142", ((RadioButton) factors.getChildAt(1)).getText().toString());
    }

    @Test
    public void choosingAFactorSendsTheTemporaryPin() throws Exception {
        TemporaryPinActivity factors = temporaryPinScreen();
        // Index 1 picks the text-message factor, which the portal records under the factor name
        // SMS1.
        StepUpTest.choose(factors, 1);

        CreatePinFromTemporaryPinActivity newPin = next(factors, CreatePinFromTemporaryPinActivity.class);
        assertEquals(View.VISIBLE, newPin.findViewById(R.id.txtResendCode).getVisibility());
        // Reads the portal's issued codes directly rather than through lastCode, so both the count
        // (exactly one) and the factor can be checked.
        try (Response sent = Portal.call("GET", "/stub/codes?employee=E1001&kind=tempPin", null)) {
            JSONArray codes = new JSONObject(sent.body().string()).getJSONArray("codes");
            assertEquals(1, codes.length());
            assertEquals("SMS1", codes.getJSONObject(0).getString("factor"));
        }
    }

    @Test
    public void aFailedTemporaryPinRequestLeavesNoLoadingBehindItsAlert() throws Exception {
        TemporaryPinActivity factors = temporaryPinScreen();
        // The portal answers the SMS1 temporary-PIN request with HTTP 503 once, so choosing that
        // factor fails.
        Portal.failNext("/login/v3/msrvcs/clients/acme/forgotPIN/SMS1");
        StepUpTest.choose(factors, 1);

        // The failure shows the login error text as an alert.
        assertEquals(factors.getString(R.string.ErrorIamLogin), StepUpTest.alertMessage());
        // the screen's loading dialog (its context wraps the screen) is gone too
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog.isShowing()
                && ((ContextWrapper) dialog.getContext()).getBaseContext() == factors));
    }

    @Test
    public void newPinFromTheTemporaryPinReplacesTheOldOne() throws Exception {
        TemporaryPinActivity factors = temporaryPinScreen();
        StepUpTest.choose(factors, 1);
        CreatePinFromTemporaryPinActivity screen = next(factors, CreatePinFromTemporaryPinActivity.class);
        // The first code issued; after the resend below it must no longer be accepted.
        String sent = Portal.lastCode("E1001", "tempPin");

        // 12345678 breaks the PIN rules, so an alert shows and the screen stays open for another
        // try.
        submit(screen, sent, "12345678");
        assertEquals(screen.getString(R.string.pin_must_follow_the_rules), StepUpTest.alertMessage());

        // Resend issues a new code, and the alert names the masked number it went to.
        screen.findViewById(R.id.txtResendCode).performClick();
        assertEquals("A temporary PIN was sent to (***) ***-0142.", StepUpTest.alertMessage());
        String resent = Portal.lastCode("E1001", "tempPin");
        assertNotEquals(sent, resent);
        // The first code is refused once a newer one exists, even with a PIN that follows the
        // rules.
        submit(screen, sent, NEW_PIN);
        assertEquals("The temporary PIN is incorrect or has expired.", StepUpTest.alertMessage());

        // the temporary PIN typed at login (error 401006) asks for the new PIN as well
        CreatePinFromTemporaryPinActivity fromLogin =
                next(LoginTest.typePin(resent), CreatePinFromTemporaryPinActivity.class);
        // Reached from login rather than from a chosen factor, this screen hides Resend code.
        assertEquals(View.GONE, fromLogin.findViewById(R.id.txtResendCode).getVisibility());
        submit(fromLogin, resent, NEW_PIN);
        // A successful change returns the user to the login screen.
        assertEquals(LoginActivity.class.getName(), startedScreen(fromLogin).getComponent().getClassName());

        LoginTest.typePin(OLD_PIN);
        // The old PIN is refused and the new one signs in to MainActivity, proving the replacement
        // took effect on the portal.
        assertTrue(StepUpTest.alertMessage().startsWith("The PIN is incorrect."));
        LoginActivity login = LoginTest.typePin(NEW_PIN);
        assertEquals(MainActivity.class.getName(), startedScreen(login).getComponent().getClassName());
    }
}
