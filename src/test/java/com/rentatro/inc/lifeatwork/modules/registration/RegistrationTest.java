/*
 * Tests device registration from start to finish against the Portal stub. The flow runs through
 * the company sign-in in the SSO screen, the choice of where the registration code goes, the code,
 * the new PIN, and the final biometric and push choices. The public static helpers are shared with
 * other suites, such as the step-up tests, which register a device before they log in. Each helper
 * returns the activity built from the Intent that the previous screen started, so tests chain them
 * in the app's order. Tests that read portal state start with Portal.reset and read that state
 * back from /stub/state.
 */
package com.rentatro.inc.lifeatwork.modules.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rentatro.apollo.ui.CMPasswordInput;
import com.rentatro.apollo.ui.CMTextInput;
import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog;
import com.rentatro.inc.lifeatwork.modules.launcher.SplashScreen;
import com.rentatro.inc.lifeatwork.modules.login.LoginActivity;
import com.rentatro.inc.lifeatwork.modules.registration.createpin.CreatePinActivity;
import com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions.DeviceVerificationActivity;
import com.rentatro.inc.lifeatwork.modules.registration.registrationcode.RegistrationCodeActivity;
import com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete.RegistrationCompleteActivity;
import com.rentatro.inc.lifeatwork.modules.registration.registrationoptions.RegistrationOptionsActivity;
import com.rentatro.inc.lifeatwork.modules.registration.sso.SSOLoginActivity;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.Response;

/**
 * Registering this device after the company's sign-in: where to send the code, the code itself, then a PIN that
 * the portal keeps for the device (sent with the JWT the app signs).
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /** The next screen started (a request for the notification permission on the way is passed over). */
    public static Intent startedScreen(Activity from) {
        // A one-element array lets the lambda keep the Intent it polled. Robolectric's
        // getNextStartedActivity removes each Intent it returns, so Intents without a component
        // are dropped while waiting.
        Intent[] started = new Intent[1];
        Portal.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        return started[0];
    }

    /**
     * Asserts that the started Intent names the expected class, then builds and sets up that
     * activity with the same Intent so its extras reach it.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent started = startedScreen(from);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /**
     * Searches the view tree depth first for the first RadioButton and returns null if none is
     * found; callers poll on this while delivery options load.
     */
    private static RadioButton firstRadio(View view) {
        if (view instanceof RadioButton) {
            return (RadioButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RadioButton found = firstRadio(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The title and message of the alert that the action brings up, once it is on screen. */
    public static String[] alertAfter(Runnable action) {
        // Resetting clears the latest dialog, so the wait below can only be met by an alert that
        // the action brings up.
        ShadowDialog.reset();
        action.run();
        Portal.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        Dialog alert = ShadowDialog.getLatestDialog();
        // Unlike StepUpTest.alertMessage, this waits only for the dialog and then asserts that it
        // is showing. It leaves the alert open for confirmAlert or the caller.
        assertTrue(alert.isShowing());
        return new String[] {((TextView) alert.findViewById(R.id.tvTitle)).getText().toString(),
                ((TextView) alert.findViewById(R.id.tvMessage)).getText().toString()};
    }

    /** Taps the alert's right-hand button (OK, Allow, ...). */
    public static void confirmAlert() {
        // Acts on whatever dialog is latest, so it must directly follow the alert it is meant to
        // answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRightText).performClick();
    }

    /**
     * The company sign-in in the SSO screen's web view. Robolectric's WebView loads nothing, so the test does what
     * the browser would: it posts the sign-in form, hands the page's cookies to the CookieManager and the page's
     * lawreg:// link to the screen's own WebViewClient. Returns the delivery screen that the hand-over opens.
     */
    public static DeviceVerificationActivity signIn(String client, String user, String password) throws Exception {
        String page = Portal.URL + "/login/v3/sso/" + client;
        // the URL locator (UrlLocatorTest) keeps the company's domain and sign-in page
        SharedPrefHelper located = new SharedPrefHelper(RuntimeEnvironment.getApplication());
        located.saveEncryptedString("domainname", "localhost");
        located.saveEncryptedString("redirect_url", page);
        // The screen gets the same page and domain as extras, and it must load exactly that page,
        // as the assert below checks.
        Intent ssoScreen = new Intent(RuntimeEnvironment.getApplication(), SSOLoginActivity.class)
                .putExtra("redirectUrl", page).putExtra("domain", "localhost");
        SSOLoginActivity sso = Robolectric.buildActivity(SSOLoginActivity.class, ssoScreen).setup().get();
        WebView web = sso.findViewById(R.id.webView);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        String link;
        // try-with-resources closes the response once the cookies and the link have been read from
        // it.
        try (Response signedIn = Portal.call("POST", "/login/v3/sso/" + client,
                new FormBody.Builder().add("username", user).add("password", password).build())) {
            // Each Set-Cookie header is stored in the CookieManager under the page URL, as a
            // browser would store it, before the screen learns the page has finished.
            signedIn.headers("Set-Cookie").forEach(cookie -> CookieManager.getInstance().setCookie(page, cookie));
            Matcher lawreg = Pattern.compile("href='(lawreg://[^']+)'").matcher(signedIn.body().string());
            assertTrue(lawreg.find());
            link = lawreg.group(1);
        }
        WebViewClient browser = shadowOf(web).getWebViewClient();
        // The calls come in browser order, finished page first, then the link; the link should
        // start the delivery screen that next asserts.
        browser.onPageFinished(web, page);
        browser.shouldOverrideUrlLoading(web, link);
        return next(sso, DeviceVerificationActivity.class);
    }

    /** Sends a registration code to the employee's first delivery option; returns the code screen. */
    public static RegistrationCodeActivity sendCode(DeviceVerificationActivity delivery) {
        // Delivery options come from the portal after the screen opens, so the test waits for a
        // radio button and then checks the first one found.
        Portal.await(() -> firstRadio(delivery.getWindow().getDecorView()) != null);
        firstRadio(delivery.getWindow().getDecorView()).setChecked(true);
        delivery.findViewById(R.id.btnDeviceVerification).performClick();
        return next(delivery, RegistrationCodeActivity.class);
    }

    /**
     * The registration code field is a CMTextInput that takes text directly, unlike the password
     * input on the step-up code screen.
     */
    private static void enterCode(RegistrationCodeActivity codeScreen, String code) {
        ((CMTextInput) codeScreen.findViewById(R.id.txtInputTempPin)).setText(code);
        codeScreen.findViewById(R.id.btnVerify).performClick();
    }

    /**
     * Fills both PIN fields and taps Create; pin and again differ only when a test wants the
     * mismatch message.
     */
    private static void typeNewPin(CreatePinActivity createPin, String pin, String again) {
        ((CMPasswordInput) createPin.findViewById(R.id.inputCreatePin)).getEditText().setText(pin);
        ((CMPasswordInput) createPin.findViewById(R.id.inputReEnterPin)).getEditText().setText(again);
        createPin.findViewById(R.id.btnCreatePin).performClick();
    }

    /**
     * Registers this device for an employee as the app does, from the company sign-in to the PIN; returns the
     * last registration screen (biometric and push choices).
     */
    public static RegistrationCompleteActivity registerDevice(String client, String user, String password,
            String employee, String pin) throws Exception {
        RegistrationCodeActivity codeScreen = sendCode(signIn(client, user, password));
        // The code typed is the one Portal.lastCode reports for this employee's registration.
        enterCode(codeScreen, Portal.lastCode(employee, "registration"));

        CreatePinActivity createPin = next(codeScreen, CreatePinActivity.class);
        // A non-empty devkey must already be stored by the time the PIN screen opens.
        assertFalse(new SharedPrefHelper(createPin).getDecryptedString("devkey").isEmpty());
        typeNewPin(createPin, pin, pin);
        return next(createPin, RegistrationCompleteActivity.class);
    }

    /** Turns biometric sign-in on (answering Allow) and sends the choices; returns the login screen opened. */
    public static Intent allowBiometricsAndFinish(RegistrationCompleteActivity complete) {
        // The biometric switch raises an alert whose title, element 0 of alertAfter's result, must
        // be the biometric string.
        assertEquals(complete.getString(R.string.biometric_authentication_for_lifework),
                alertAfter(complete.findViewById(R.id.switch_Biometric)::performClick)[0]);
        confirmAlert();
        // After Allow, the add-permission button sends the choices. The started screen is returned
        // unchecked, and the caller checks its class.
        complete.findViewById(R.id.btnAddPermission).performClick();
        return startedScreen(complete);
    }

    @Test
    public void deviceRegistersWithTheCodeItWasSentAndGetsAPin() throws Exception {
        Portal.reset();
        registerDevice("acme", "jdoe", "Welcome1!", "E1001", "24681357");

        Context app = RuntimeEnvironment.getApplication();
        String jwt = new SharedPrefHelper(app).getDecryptedString("JwtTokenss");
        // A JWT has three dot-separated parts (header, payload, signature), so the split yields 3.
        assertEquals(3, jwt.split("\\.").length);
        // The raw JwtTokenss value in the Mobi preferences must not contain the token as plain
        // text; only getDecryptedString yields it.
        assertFalse(app.getSharedPreferences("Mobi", Context.MODE_PRIVATE).getString("JwtTokenss", "").contains(jwt));
        try (Response state = Portal.call("GET", "/stub/state", null)) {
            // The state is parsed, then checked as text for a hasPin true entry anywhere in it.
            assertTrue(new JSONObject(state.body().string()).toString().contains("\"hasPin\":true"));
        }
    }

    @Test
    public void companySignInHandsItsSessionAndLinkToDeviceVerification() throws Exception {
        Portal.reset();
        DeviceVerificationActivity delivery = signIn("initech", "slee", "Welcome4!");

        Intent handOver = delivery.getIntent();
        // The hand-over passes the register-options URL for this client as callback, along with a
        // non-empty ott extra.
        assertEquals(Portal.URL + "/login/v3/msrvcs/clients/initech/register/options",
                handOver.getStringExtra("callback"));
        assertFalse(handOver.getStringExtra("ott").isEmpty());
        SharedPrefHelper prefs = new SharedPrefHelper(delivery);
        assertFalse(prefs.getString("ValuSmsesionSP").isEmpty());
        assertFalse("this employer's sign-in also names iPlanetDirectoryPro", prefs.getString("tokenID").isEmpty());
        // the portal knows the session and the link: it offers where to send the code
        Portal.await(() -> firstRadio(delivery.getWindow().getDecorView()) != null);
    }

    @Test
    public void deliveryCancelsAndTheCodeIsRefusedMovedToThisDeviceOrSentBackToSignIn() throws Exception {
        Portal.reset();
        registerDevice("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        // The first registration's device id is kept so the test can check that the move gives
        // this device a different one.
        String firstDevice = new SharedPrefHelper(RuntimeEnvironment.getApplication()).getString("devid");

        DeviceVerificationActivity delivery = signIn("acme", "jdoe", "Welcome1!");
        delivery.findViewById(R.id.tvCancel).performClick();
        // Cancel on the delivery screen leads to the registration options, not back to the
        // sign-in.
        next(delivery, RegistrationOptionsActivity.class);

        RegistrationCodeActivity codeScreen = sendCode(signIn("acme", "jdoe", "Welcome1!"));
        String code = Portal.lastCode("E1001", "registration");
        // Same rule as in the step-up tests: the typed code is "11111111" when the real one is
        // "00000000", otherwise "00000000", so it is always wrong.
        String wrong = code.equals("00000000") ? "11111111" : "00000000";
        assertEquals("The registration code is incorrect. You have 2 attempt(s) left.",
                alertAfter(() -> enterCode(codeScreen, wrong))[1]);
        // A refused code must not open any next screen.
        assertNull(shadowOf(codeScreen).getNextStartedActivity());

        // the account is registered on another device: the screen asks, then moves it to this one
        assertEquals(codeScreen.getString(R.string.account_already_registered_on_another_device),
                alertAfter(() -> enterCode(codeScreen, code))[0]);
        // the portal is unavailable once for the move: the app's error, then the code again
        Portal.failNext("/login/v3/msrvcs/clients/acme/register/adddevice");
        // The right-hand button of the already-registered alert asks for the move; with that
        // request failing, the app's error shows instead.
        View move = ShadowDialog.getLatestDialog().findViewById(R.id.tvRightText);
        assertEquals(codeScreen.getString(R.string.ErrorIamLogin), alertAfter(move::performClick)[1]);
        confirmAlert();
        // The same code, entered again after the failure, brings the question back, so the failed
        // move did not consume the code.
        assertEquals(codeScreen.getString(R.string.account_already_registered_on_another_device),
                alertAfter(() -> enterCode(codeScreen, code))[0]);
        confirmAlert();
        // Confirming this time moves the registration, and the final registration screen opens.
        RegistrationCompleteActivity complete = next(codeScreen, RegistrationCompleteActivity.class);
        String thisDevice = new SharedPrefHelper(complete).getString("devid");
        assertNotEquals(firstDevice, thisDevice);
        try (Response state = Portal.call("GET", "/stub/state", null)) {
            JSONArray devices = new JSONObject(state.body().string()).getJSONArray("devices");
            // Only one device remains after the move, and it is this one.
            assertEquals(1, devices.length());
            assertEquals(thisDevice, devices.getJSONObject(0).getString("devid"));
            assertTrue("the PIN moves along", devices.getJSONObject(0).getBoolean("hasPin"));
        }

        // the registration session expired (401031): the portal's message, then the company sign-in again
        RegistrationCodeActivity late = sendCode(signIn("acme", "jdoe", "Welcome1!"));
        String lateCode = Portal.lastCode("E1001", "registration");
        // The stub expires E1001's registration session after the code was sent and before it is
        // entered; the request body is an empty form.
        Portal.call("POST", "/stub/expire?employee=E1001", FormBody.create(new byte[0], null)).close();
        assertEquals("Your registration session has expired. Please sign in again.",
                alertAfter(() -> enterCode(late, lateCode))[1]);
        confirmAlert();
        // Sign-in is started again with the same page and domain that signIn saved for the
        // locator.
        Intent signInAgain = next(late, SSOLoginActivity.class).getIntent();
        assertEquals(Portal.URL + "/login/v3/sso/acme", signInAgain.getStringExtra("redirectUrl"));
        assertEquals("localhost", signInAgain.getStringExtra("domain"));
    }

    @Test
    public void createPinRulesRejectABadPinWithTheirMessage() {
        // Built with no Intent and no portal setup, since these PIN checks need neither.
        CreatePinActivity createPin = Robolectric.buildActivity(CreatePinActivity.class).setup().get();
        String rules = createPin.getString(R.string.pin_must_follow_the_rules);
        String[][] refused = {
                {"1357", "1357", createPin.getString(R.string.pin_should_be_8_digit)},
                {"24681357", "24681375", createPin.getString(R.string.pin_enteries_do_not_match_please_try_again)},
                {"70777727", "70777727", rules},   // one digit six times
                {"90123457", "90123457", rules},   // a run of six
                {"98765402", "98765402", rules},   // a falling run of six
                {"2468135a", "2468135a", rules},   // not only digits
        };
        // Each row holds first entry, second entry and expected message. The PIN is used as the
        // assertion label, so a failure names its row.
        for (String[] pin : refused) {
            assertEquals(pin[0], pin[2], alertAfter(() -> typeNewPin(createPin, pin[0], pin[1]))[1]);
            confirmAlert();
        }
        // No refused PIN may open the next screen.
        assertNull(shadowOf(createPin).getNextStartedActivity());
    }

    @Test
    public void aFailedRequestAtEachRegistrationStepShowsTheAppsError() throws Exception {
        Portal.reset();
        String acme = "/login/v3/msrvcs/clients/acme";
        String unavailable = RuntimeEnvironment.getApplication().getString(R.string.ErrorIamLogin);
        Portal.failNext(acme + "/register/options");
        // With the options request failing, signIn still returns the delivery screen, and the
        // error alert shows on it.
        assertEquals(unavailable, alertAfter(() -> {
            try {
                signIn("acme", "jdoe", "Welcome1!");
            } catch (Exception e) {
                // signIn throws checked exceptions, which a Runnable cannot, so they are rethrown
                // as AssertionError.
                throw new AssertionError(e);
            }
        })[1]);

        DeviceVerificationActivity delivery = signIn("acme", "jdoe", "Welcome1!");
        Portal.await(() -> firstRadio(delivery.getWindow().getDecorView()) != null);
        firstRadio(delivery.getWindow().getDecorView()).setChecked(true);
        // The send request goes to the path of the checked option, EMAIL1 here; failing it makes
        // the send show the error.
        Portal.failNext(acme + "/register/factor/EMAIL1");
        assertEquals(unavailable, alertAfter(delivery.findViewById(R.id.btnDeviceVerification)::performClick)[1]);

        RegistrationCodeActivity codeScreen = sendCode(signIn("acme", "jdoe", "Welcome1!"));
        String code = Portal.lastCode("E1001", "registration");
        Portal.failNext(acme + "/register/verify");
        assertEquals(unavailable, alertAfter(() -> enterCode(codeScreen, code))[1]);
        confirmAlert();
        // After the error is confirmed, the same code is accepted and the PIN screen opens.
        enterCode(codeScreen, code);

        CreatePinActivity createPin = next(codeScreen, CreatePinActivity.class);
        // Creating the PIN goes through the preferences request. It fails once, and the same PIN
        // then succeeds on the second try.
        Portal.failNext(acme + "/preferences");
        assertEquals(unavailable, alertAfter(() -> typeNewPin(createPin, "24681357", "24681357"))[1]);
        confirmAlert();
        typeNewPin(createPin, "24681357", "24681357");

        RegistrationCompleteActivity complete = next(createPin, RegistrationCompleteActivity.class);
        // The same preferences path is failed again, this time for the final screen's choices.
        Portal.failNext(acme + "/preferences");
        assertEquals(unavailable, alertAfter(complete.findViewById(R.id.btnAddPermission)::performClick)[1]);
    }

    @Test
    public void registrationCompleteSendsTheChoicesAndTheNextStartGoesToLogin() throws Exception {
        Portal.reset();
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        // the token that the messaging service keeps for push
        app.getSharedPreferences("FCM_PREF", Context.MODE_PRIVATE).edit()
                .putString("FCM_TOKEN", "fcm-token-E1001").commit();
        Intent login = allowBiometricsAndFinish(registerDevice("acme", "jdoe", "Welcome1!", "E1001", "24681357"));

        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        SharedPrefHelper prefs = new SharedPrefHelper(app);
        // The local flags for fingerprint and push must both be set once the choices are sent.
        assertTrue(prefs.getBool("finger"));
        assertTrue(prefs.getBool("isPushNotificationEnable"));
        try (Response state = Portal.call("GET", "/stub/state", null)) {
            JSONObject device = new JSONObject(state.body().string()).getJSONArray("devices").getJSONObject(0);
            // The portal keeps deviceAuth for the device and the messaging token stored above as
            // its pushToken.
            assertTrue(device.getBoolean("deviceAuth"));
            assertEquals("fcm-token-E1001", device.getString("pushToken"));
        }

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Idling the main looper for 2000 ms lets the splash screen's delayed start run; with a
        // device registered, it must go to LoginActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        next(splash, LoginActivity.class);
    }
}
