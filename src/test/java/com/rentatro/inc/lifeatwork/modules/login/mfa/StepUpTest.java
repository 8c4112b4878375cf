/*
 * Tests the login step-up with Robolectric. A PIN typed on the login screen opens the factor list,
 * a chosen factor opens the code screen, and the right code opens the home screen with the plan
 * info. Each test starts with Portal.reset and registers a device through RegistrationTest. Its
 * startedScreen and next helpers carry the flow from the Intent one screen starts to the next
 * activity, built with that Intent. alertMessage and choose are public and static so that other
 * login tests can reuse them. They poll with Portal.await because alerts and factor lists appear
 * only after the portal replies.
 */
package com.rentatro.inc.lifeatwork.modules.login.mfa;

import static com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest.next;
import static com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.rentatro.apollo.ui.CMPasswordInput;
import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog;
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity;
import com.rentatro.inc.lifeatwork.modules.login.LoginTest;
import com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Step-up after a PIN login: the factor list, the code sent to the chosen factor, then home as after a plain login. */
@RunWith(RobolectricTestRunner.class)
public class StepUpTest {

    /** Waits for the app's alert and returns its message, closing it with its right-hand button (OK). */
    public static String alertMessage() {
        // isShowing is checked as well as the dialog type, so an earlier alert that is no longer
        // showing is not read a second time.
        Portal.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog alert = ShadowDialog.getLatestDialog();
        String message = ((TextView) alert.findViewById(R.id.tvMessage)).getText().toString();
        // The alert is closed before returning so the next step acts on the screen below it;
        // callers that only need the alert gone drop the returned message.
        alert.findViewById(R.id.tvRightText).performClick();
        return message;
    }

    /** Chooses a factor on a list of factors (step-up or temporary PIN) and sends. */
    public static void choose(Activity factors, int index) {
        RadioGroup group = factors.findViewById(R.id.radioGroupDeviceVerification);
        // Factors are added to the group after the portal answers, so the test waits until a child
        // exists at index; index 1 is the second factor listed, index 0 the first.
        Portal.await(() -> group.getChildCount() > index);
        ((RadioButton) group.getChildAt(index)).setChecked(true);
        factors.findViewById(R.id.btnDeviceVerification).performClick();
    }

    /**
     * The step-up code field is a CMPasswordInput, so the code goes into its inner EditText before
     * Verify is tapped.
     */
    private static void enterCode(MFADeviceCodeActivity codeScreen, String code) {
        ((CMPasswordInput) codeScreen.findViewById(R.id.txtInputTempPin)).getEditText().setText(code);
        codeScreen.findViewById(R.id.btnVerify).performClick();
    }

    /**
     * Asserts that the code screen started MainActivity and that the PlanInfo extra carries status
     * code "200", then returns the plan info for further checks.
     */
    private static PlanInfoModel home(Activity codeScreen) {
        Intent home = startedScreen(codeScreen);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        PlanInfoModel planInfo = home.getParcelableExtra("PlanInfo");
        assertEquals("200", planInfo.getStatus().getCode());
        return planInfo;
    }

    @Test
    public void portalEmployeeStepsUpWithTheCodeSentAgain() throws Exception {
        Portal.reset();
        RegistrationTest.registerDevice("acme", "rpatel", "Welcome2!", "E1002", "36925814");
        // the portal is unavailable once for the factor list: the app's error
        Portal.failNext("/login/v3/msrvcs/clients/acme/mfa");
        // The failed factor-list request does not stop the factor screen from opening; the app's
        // error alert then appears on it.
        MFADeviceVerificationActivity unavailable = next(LoginTest.typePin("36925814"), MFADeviceVerificationActivity.class);
        assertEquals(unavailable.getString(R.string.ErrorIamLogin), alertMessage());
        MFADeviceVerificationActivity factors = next(LoginTest.typePin("36925814"), MFADeviceVerificationActivity.class);
        choose(factors, 1);
        MFADeviceCodeActivity codeScreen = next(factors, MFADeviceCodeActivity.class);
        String sent = Portal.lastCode("E1002", "mfa");

        // The typed code always differs from the sent one: if sent is "00000000" the test types
        // "11111111", otherwise "00000000". One wrong try leaves 2 attempts.
        enterCode(codeScreen, sent.equals("00000000") ? "11111111" : "00000000");
        assertEquals("The verification code is incorrect. You have 2 attempt(s) left.", alertMessage());

        // Resend goes back to the factor list, so the factor is chosen again and a fresh code is
        // read; it must differ from the first code sent.
        codeScreen.findViewById(R.id.txtResendCode).performClick();
        MFADeviceVerificationActivity again = next(codeScreen, MFADeviceVerificationActivity.class);
        choose(again, 1);
        MFADeviceCodeActivity newCodeScreen = next(again, MFADeviceCodeActivity.class);
        String resent = Portal.lastCode("E1002", "mfa");
        assertNotEquals(sent, resent);

        // the portal is unavailable once: the app's error, and the code still works after it
        Portal.failNext("/login/v3/msrvcs/clients/acme/mfa/verify");
        enterCode(newCodeScreen, resent);
        assertEquals(newCodeScreen.getString(R.string.ErrorIamLogin), alertMessage());
        // Entering the same resent code after the failed verify shows that the failure neither
        // used up nor voided the code.
        enterCode(newCodeScreen, resent);
        PlanInfoModel planInfo = home(newCodeScreen);
        assertEquals("Acme 401(k) Savings Plan", planInfo.getResponse().getPlans().get(0).getPlan().get(0).getPlanName());
        // The flavor stored for this employer is LW6; the gold employee in the next test gets LWC.
        assertEquals("LW6", new SharedPrefHelper(codeScreen).getString("flavor"));
    }

    @Test
    public void connectEmployeeIsSentBackToLoginByCancelOrTooManyCodes() throws Exception {
        Portal.reset();
        RegistrationTest.registerDevice("gold", "akim", "Welcome5!", "G2002", "75319864");
        MFADeviceVerificationActivity factors = next(LoginTest.typePin("75319864"), MFADeviceVerificationActivity.class);
        RadioGroup group = factors.findViewById(R.id.radioGroupDeviceVerification);
        // Waiting for both factors makes sure the list has loaded before Cancel is tapped.
        Portal.await(() -> group.getChildCount() == 2);
        factors.findViewById(R.id.tvCancel).performClick();
        assertEquals(LoginActivity.class.getName(), startedScreen(factors).getComponent().getClassName());
        // Cancel both starts LoginActivity and finishes the factor screen.
        assertTrue(factors.isFinishing());

        factors = next(LoginTest.typePin("75319864"), MFADeviceVerificationActivity.class);
        choose(factors, 0);
        MFADeviceCodeActivity codeScreen = next(factors, MFADeviceCodeActivity.class);
        // The same rule as above picks a code that is sure to be wrong, whatever was sent.
        String wrong = Portal.lastCode("G2002", "mfa").equals("00000000") ? "11111111" : "00000000";
        enterCode(codeScreen, wrong);
        alertMessage();
        enterCode(codeScreen, wrong);
        alertMessage();
        enterCode(codeScreen, wrong);
        // The first two wrong codes bring up remaining-attempt alerts that are closed unread. The
        // third ends the step-up with this message and a return to LoginActivity.
        assertEquals("Too many incorrect codes. Please log in again.", alertMessage());
        assertEquals(LoginActivity.class.getName(), startedScreen(codeScreen).getComponent().getClassName());

        factors = next(LoginTest.typePin("75319864"), MFADeviceVerificationActivity.class);
        choose(factors, 0);
        codeScreen = next(factors, MFADeviceCodeActivity.class);
        // After the lockout, a new login and a fresh code succeed, so the lockout applied only to
        // that code screen.
        enterCode(codeScreen, Portal.lastCode("G2002", "mfa"));
        home(codeScreen);
        SharedPrefHelper prefs = new SharedPrefHelper(codeScreen);
        assertEquals("LWC", prefs.getString("flavor"));
        // This employer's login also stores a nexGenSession value, which must not be empty.
        assertFalse(prefs.getString("nexGenSession").isEmpty());
    }
}
