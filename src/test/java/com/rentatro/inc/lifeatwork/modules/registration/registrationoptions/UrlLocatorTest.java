/*
 * Drives the registration options screen in Robolectric against the test portal's URL locator, and
 * checks three things: which screen starts, the extras it carries, and what is saved on the phone.
 * submitCompanyCode builds a fresh options activity, opens the company-code form, types the code
 * and submits it. The tests then read the started intent through RegistrationTest and the saved
 * values through SharedPrefHelper. A known code must reach SSO sign-in with the domain saved in
 * encrypted form. An unknown code must show an alert and start nothing. The email path begins at
 * the welcome screen and must refuse an empty address before a real one succeeds.
 */
package com.rentatro.inc.lifeatwork.modules.registration.registrationoptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rentatro.apollo.ui.CMTextInput;
import com.rentatro.inc.lifeatwork.Portal;
import com.rentatro.inc.lifeatwork.R;
import com.rentatro.inc.lifeatwork.common.alert.CustomAlertDialog;
import com.rentatro.inc.lifeatwork.modules.registration.RegistrationTest;
import com.rentatro.inc.lifeatwork.modules.registration.sso.SSOLoginActivity;
import com.rentatro.inc.lifeatwork.modules.registration.welcome.BeginRegistrationActivity;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Find my company: the company code goes to the portal's URL locator, whose answer opens the company's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class UrlLocatorTest {

    /**
     * Builds a new activity through its whole lifecycle on each call, and returns it so the caller
     * can inspect what it started and saved.
     */
    private static RegistrationOptionsActivity submitCompanyCode(String code) {
        RegistrationOptionsActivity activity = Robolectric.buildActivity(RegistrationOptionsActivity.class).setup().get();
        activity.findViewById(R.id.tvCompanyCodeLogin).performClick();
        ((CMTextInput) activity.findViewById(R.id.etCompanyCode)).setText(code);
        activity.findViewById(R.id.btnCompanyCode).performClick();
        return activity;
    }

    @Test
    public void companyCodeFindsThePortalAndOpensItsSignIn() {
        RegistrationOptionsActivity activity = submitCompanyCode("ACME");
        Intent sso = RegistrationTest.startedScreen(activity);
        assertEquals(SSOLoginActivity.class.getName(), sso.getComponent().getClassName());
        // The domain and the redirect both come from the locator's answer, so here both point at
        // localhost.
        assertEquals("localhost", sso.getStringExtra("domain"));
        assertTrue(sso.getStringExtra("redirectUrl").startsWith("https://localhost/login/v3/sso/"));
        // Both values must also be saved, and SharedPrefHelper's decrypted read must give back the
        // same strings that the intent carries.
        SharedPrefHelper prefs = new SharedPrefHelper(activity);
        assertEquals("localhost", prefs.getDecryptedString("domainname"));
        assertEquals(sso.getStringExtra("redirectUrl"), prefs.getDecryptedString("redirect_url"));
        // Reading the raw Mobi preferences under the same key skips the helper, and the stored
        // text must not contain the plain domain.
        String stored = activity.getSharedPreferences("Mobi", Context.MODE_PRIVATE).getString("redirect_url", "");
        assertFalse("kept encrypted", stored.contains("localhost"));
    }

    @Test
    public void unknownCompanyCodeIsNotRecognized() {
        RegistrationOptionsActivity activity = submitCompanyCode("NOSUCHCO");
        // The alert only appears after the portal answers, so the test waits until the newest
        // dialog is a CustomAlertDialog before inspecting it.
        Portal.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        TextView title = alert.findViewById(R.id.tvTitle);
        assertEquals(activity.getString(R.string.company_code_not_recognized), title.getText().toString());
        // A rejected code leaves the user on this screen with no domain saved, and the helper
        // gives an empty string for the unsaved key.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", new SharedPrefHelper(activity).getDecryptedString("domainname"));
    }

    @Test
    public void beginRegistrationFindsTheCompanyByItsEmailAndAsksForAnEmptyOne() {
        BeginRegistrationActivity welcome = Robolectric.buildActivity(BeginRegistrationActivity.class).setup().get();
        welcome.findViewById(R.id.btnBeginRegistration).performClick();
        RegistrationOptionsActivity options = RegistrationTest.next(welcome, RegistrationOptionsActivity.class);

        View submit = options.findViewById(R.id.btnCompanyEmail);
        // The button looks disabled while the field is empty, yet performClick still runs its
        // handler, which answers with an error alert and sends no request.
        assertFalse(submit.isEnabled());
        String[] alert = RegistrationTest.alertAfter(submit::performClick);
        assertEquals(options.getString(R.string.error), alert[0]);
        assertEquals("Please enter company email", alert[1]);
        RegistrationTest.confirmAlert();

        ((CMTextInput) options.findViewById(R.id.etCompanyEmail)).setText("jane.doe@acme-example.com");
        // Typing an address enables the button.
        assertTrue(submit.isEnabled());
        submit.performClick();
        Intent sso = RegistrationTest.startedScreen(options);
        assertEquals(SSOLoginActivity.class.getName(), sso.getComponent().getClassName());
        // The redirect is the portal's SSO path for the company found from the email's domain,
        // acme. The address is URL-encoded into login_hint, so jane.doe@acme-example.com becomes
        // jane.doe%40acme-example.com.
        assertEquals("https://localhost/login/v3/sso/acme?login_hint=jane.doe%40acme-example.com",
                sso.getStringExtra("redirectUrl"));
        assertEquals("localhost", new SharedPrefHelper(options).getDecryptedString("domainname"));
    }
}
