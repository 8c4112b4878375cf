package com.rentatro.inc.lifeatwork.modules.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.rentatro.apollo.ui.CMPasswordInput;
import com.rentatro.apollo.ui.CMTextInput;
import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.modules.registration.createpin.CreatePinActivity;
import com.rentatro.inc.lifeatwork.modules.registration.deliveryoptions.DeviceVerificationActivity;
import com.rentatro.inc.lifeatwork.modules.registration.registrationcode.RegistrationCodeActivity;
import com.rentatro.inc.lifeatwork.modules.registration.registrationcomplete.RegistrationCompleteActivity;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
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

    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Portal.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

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

    /** Registers this device for an employee as the app does, from the company sign-in to the PIN. */
    public static void registerDevice(String client, String user, String password, String employee, String pin)
            throws Exception {
        // the company sign-in page (a web view in the app) hands over a session and the lawreg:// link
        String link;
        String smSession;
        try (Response signIn = Portal.call("POST", "/login/v3/sso/" + client,
                new FormBody.Builder().add("username", user).add("password", password).build())) {
            smSession = signIn.headers("Set-Cookie").stream().filter(c -> c.startsWith("SMSESSION="))
                    .findFirst().get().split("[=;]")[1];
            Matcher lawreg = Pattern.compile("href='(lawreg://[^']+)'").matcher(signIn.body().string());
            assertTrue(lawreg.find());
            link = lawreg.group(1);
        }
        Context app = RuntimeEnvironment.getApplication();
        SharedPrefHelper prefs = new SharedPrefHelper(app);
        prefs.saveEncryptedString("domainname", "localhost");
        prefs.saveString("ValuSmsesionSP", smSession);
        Intent handOver = new Intent(app, DeviceVerificationActivity.class)
                .putExtra("callback", URLDecoder.decode(link.replaceAll(".*callback=([^&]+).*", "$1"), StandardCharsets.UTF_8))
                .putExtra("ott", link.replaceAll(".*ott=([^&]+).*", "$1"));

        DeviceVerificationActivity delivery = Robolectric.buildActivity(DeviceVerificationActivity.class, handOver).setup().get();
        Portal.await(() -> firstRadio(delivery.getWindow().getDecorView()) != null);
        firstRadio(delivery.getWindow().getDecorView()).setChecked(true);
        delivery.findViewById(R.id.btnDeviceVerification).performClick();

        RegistrationCodeActivity codeScreen = next(delivery, RegistrationCodeActivity.class);
        ((CMTextInput) codeScreen.findViewById(R.id.txtInputTempPin)).setText(Portal.lastCode(employee, "registration"));
        codeScreen.findViewById(R.id.btnVerify).performClick();

        CreatePinActivity createPin = next(codeScreen, CreatePinActivity.class);
        assertFalse(new SharedPrefHelper(app).getDecryptedString("devkey").isEmpty());
        ((CMPasswordInput) createPin.findViewById(R.id.inputCreatePin)).getEditText().setText(pin);
        ((CMPasswordInput) createPin.findViewById(R.id.inputReEnterPin)).getEditText().setText(pin);
        createPin.findViewById(R.id.btnCreatePin).performClick();
        next(createPin, RegistrationCompleteActivity.class);
    }

    @Test
    public void deviceRegistersWithTheCodeItWasSentAndGetsAPin() throws Exception {
        Portal.reset();
        registerDevice("acme", "jdoe", "Welcome1!", "E1001", "24681357");

        Context app = RuntimeEnvironment.getApplication();
        String jwt = new SharedPrefHelper(app).getDecryptedString("JwtTokenss");
        assertEquals(3, jwt.split("\\.").length);
        assertFalse(app.getSharedPreferences("Mobi", Context.MODE_PRIVATE).getString("JwtTokenss", "").contains(jwt));
        try (Response state = Portal.call("GET", "/stub/state", null)) {
            assertTrue(new JSONObject(state.body().string()).toString().contains("\"hasPin\":true"));
        }
    }
}
