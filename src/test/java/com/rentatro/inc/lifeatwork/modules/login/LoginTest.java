package com.rentatro.inc.lifeatwork.modules.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.vending.PlayStore;
import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog;
import com.rentatro.inc.lifeatwork.common.utils.jwttoken.GenerateJwtToken;
import com.rentatro.inc.lifeatwork.entities.login.PlanInfoModel;
import com.rentatro.inc.lifeatwork.modules.forgotpin.createpinfromtemp.CreatePinFromTemporaryPinActivity;
import com.rentatro.inc.lifeatwork.modules.landing.MainActivity;
import com.rentatro.inc.lifeatwork.modules.login.mfa.MFADeviceVerificationActivity;
import com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Signing in with the PIN on the keypad, then the bootstrap (flavor, plan info) that opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final int[] KEYS = {R.id.text_Zero, R.id.text_One, R.id.text_Two, R.id.text_Three, R.id.text_Four,
            R.id.text_Five, R.id.text_Six, R.id.text_Seven, R.id.text_Eight, R.id.text_Nine};

    /** Opens the login screen with the Play Store stand-in on the device (the login's update check asks it). */
    private static LoginActivity openLogin(Intent intent) {
        PlayStore.install(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static LoginActivity type(LoginActivity login, String pin) {
        for (char digit : pin.toCharArray()) {
            login.findViewById(KEYS[digit - '0']).performClick();
        }
        return login;
    }

    public static LoginActivity typePin(String pin) {
        return type(openLogin(null), pin);
    }

    /** The title and message of the alert that signing in with the PIN brings up, once it is on screen. */
    private static String[] alertAfterPin(String pin) {
        return RegistrationTest.alertAfter(() -> typePin(pin));
    }

    /** Signs in with the PIN; the screen the login opens. */
    private static Intent signIn(String pin) {
        return RegistrationTest.startedScreen(typePin(pin));
    }

    /** A call to the portal with the JWT that the app signs, as the forgot-PIN screens send it. */
    private static JSONObject withJwt(String path, JSONObject body) throws Exception {
        new GenerateJwtToken(RuntimeEnvironment.getApplication(), null).execute();
        String jwt = new SharedPrefHelper(RuntimeEnvironment.getApplication()).getDecryptedString("JwtTokenss");
        Request request = new Request.Builder().url(Portal.URL + path).header("Authorization", jwt)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response answer = Portal.client().newCall(request).execute()) {
            return new JSONObject(answer.body().string());
        }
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
        // Android creates the providers of the manifest before the app runs, and each test is a new app process, whose
        // FileProvider has not looked up its roots yet; Robolectric leaves both to the test
        Robolectric.setupContentProvider(PicassoProvider.class, "com.rentatro.inc.lifeatwork.com.squareup.picasso");
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        RegistrationTest.registerDevice(client, user, password, employee, pin);
        return Robolectric.buildActivity(MainActivity.class, signIn(pin)).setup().get();
    }

    @Test
    public void connectEmployeeSignsInAndKeepsTheNexGenSession() throws Exception {
        Portal.reset();
        RegistrationTest.registerDevice("gold", "mlopez", "Welcome3!", "G2001", "13572468");
        LoginActivity login = typePin("13572468");
        Intent home = RegistrationTest.startedScreen(login);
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

    @Test
    public void loginBranchesLimitRedirectAndFailWithTheAppsMessages() throws Exception {
        Portal.reset();
        RegistrationTest.registerDevice("acme", "jdoe", "Welcome1!", "E1001", "24681357");
        Context app = RuntimeEnvironment.getApplication();
        String[] unavailable = {app.getString(R.string.error), app.getString(R.string.ErrorIamLogin)};

        // a failing call in the chain after the login shows the app's error
        for (String path : new String[] {"/login/v3/msrvcs/clients/acme/login", "/login/v3/msrvcs/clients/flavor/079", "/msrvcs/acme/auth/IAM/mlogin",
                "/msrvcs/acme/rks/participant/mload1.htm", "/portal60/mobile/v1/plans/info.htm"}) {
            Portal.failNext(path);
            assertArrayEquals(path, unavailable, alertAfterPin("24681357"));
        }
        // without a Benefit Wallet token the app goes on to home
        Portal.failNext("/portal60/mobile/v1/authentication.htm");
        assertEquals(MainActivity.class.getName(), signIn("24681357").getComponent().getClassName());
        assertEquals("{}", new SharedPrefHelper(app).getString("bwToken"));

        // the login's answer names another domain than the one kept: it is saved and the PIN asked again
        SharedPrefHelper prefs = new SharedPrefHelper(app);
        prefs.saveEncryptedString("domainname", "localhost:443");
        LoginActivity[] login = new LoginActivity[1];
        assertEquals(app.getString(R.string.server_update_msg),
                RegistrationTest.alertAfter(() -> login[0] = typePin("24681357"))[1]);
        assertEquals("localhost", prefs.getDecryptedString("domainname"));
        RegistrationTest.confirmAlert();
        type(login[0], "24681357");
        assertEquals(MainActivity.class.getName(), RegistrationTest.startedScreen(login[0]).getComponent().getClassName());

        // a temporary PIN (401006) opens the screen that makes a new PIN from it
        String idToken = withJwt("/login/v3/msrvcs/clients/acme/forgotPIN",
                new JSONObject().put("dob", "04/12/1985").put("ssn", "6789").put("zip", "60601")).getString("idtoken");
        withJwt("/login/v3/msrvcs/clients/acme/forgotPIN/EMAIL1", new JSONObject().put("token", idToken));
        Intent temporary = signIn(Portal.lastCode("E1001", "tempPin"));
        assertEquals(CreatePinFromTemporaryPinActivity.class.getName(), temporary.getComponent().getClassName());
        assertEquals("Login", temporary.getStringExtra("from"));

        // the attempt limit: the portal counts down, then locks the PIN
        String invalid = app.getString(R.string.invalidattempts);
        assertArrayEquals(new String[] {invalid, "The PIN is incorrect. You have 2 attempt(s) left."},
                alertAfterPin("11112222"));
        assertArrayEquals(new String[] {invalid, "The PIN is incorrect. You have 1 attempt(s) left."},
                alertAfterPin("11112222"));
        assertArrayEquals(new String[] {invalid,
                "The PIN is incorrect. No attempts are left and your PIN is now locked; use Forgot PIN."},
                alertAfterPin("11112222"));
        assertEquals("Your PIN is locked after too many incorrect attempts. Use Forgot PIN to reset it.",
                alertAfterPin("24681357")[1]);

        // an employee whose sign-in needs a second step opens the MFA screen with the step-up id
        RegistrationTest.registerDevice("acme", "rpatel", "Welcome2!", "E1002", "13572468");
        Intent mfa = signIn("13572468");
        assertEquals(MFADeviceVerificationActivity.class.getName(), mfa.getComponent().getClassName());
        assertFalse(mfa.getStringExtra("sid").isEmpty());
    }

    @Test
    public void biometricSignInSendsTheTouchIdLoginAndGoesOnAsAfterAPin() throws Exception {
        Portal.reset();
        Application app = RuntimeEnvironment.getApplication();
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class)))
                .setCanAuthenticate(true);
        Intent registered = RegistrationTest.allowBiometricsAndFinish(
                RegistrationTest.registerDevice("acme", "jdoe", "Welcome1!", "E1001", "24681357"));
        LoginActivity login = openLogin(registered);

        View biometric = login.findViewById(R.id.button_Biometric);
        assertEquals(View.VISIBLE, biometric.getVisibility());
        biometric.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        assertEquals(MainActivity.class.getName(), RegistrationTest.startedScreen(login).getComponent().getClassName());
        assertEquals("LW6", new SharedPrefHelper(login).getString("flavor"));
    }

    @Test
    public void updateCheckAsksTheStoreThenSignsInOrStartsTheOfferedUpdate() throws Exception {
        Portal.reset();
        // initech is not exempt from the update check (only client id 079 and "gold" are)
        RegistrationTest.registerDevice("initech", "slee", "Welcome4!", "I3001", "36925814");
        assertEquals(MainActivity.class.getName(), signIn("36925814").getComponent().getClassName());

        LoginActivity login = openLogin(null);
        Application app = RuntimeEnvironment.getApplication();
        PlayStore.offerUpdate(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode + 1);
        type(login, "36925814");
        Portal.await(() -> shadowOf(login).getLastIntentSenderRequest() != null);
        ShadowActivity.IntentSenderRequest update = shadowOf(login).getLastIntentSenderRequest();
        assertEquals(1111, update.requestCode);
        update.send();
        Intent storePage = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayStore.PACKAGE, storePage.getPackage());
        assertEquals("market://details?id=" + app.getPackageName(), storePage.getDataString());
        assertNull("no login while the update is under way", nextScreen(login));
    }
}
