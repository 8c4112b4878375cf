/*
 * Checks how SessionUtils and Initializer build Cookie and NexGen header values from the sessions
 * kept through SharedPrefHelper. It also checks which incoming session cookies are stored, and
 * that encrypted prefs read back correctly. The @Before writes a domain, a client, a WTSDC cookie
 * and three session values, so every test starts from the same signed-in prefs. Each test then
 * reads those keys or overwrites them.
 */
package com.rentatro.inc.lifeatwork.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.CookieManager;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefConstants;
import com.rentatro.inc.lifeatwork.modules.sharedprefrence.SharedPrefHelper;
import com.rentatro.inc.lifeatwork.platform.common.utilities.Initializer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Cookie and NexGen headers the app sends, built from what it keeps in its prefs, and how it keeps them. */
@RunWith(RobolectricTestRunner.class)
public class SessionCookiesTest {

    /**
     * The prefs the helper writes live in this context's "Mobi" file, which the encryption test
     * reads directly.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private SharedPrefHelper prefs;

    @Before
    public void signedInDevice() {
        prefs = new SharedPrefHelper(context);
        // Only the domain is stored encrypted. The expected cookie string still shows it in clear,
        // so getCookieString reads it back decrypted.
        prefs.saveEncryptedString("domainname", "portal.acme.example");
        prefs.saveString("clintname", "acme");
        prefs.saveString(SharedPrefConstants.wtsdcCookies, "WTSDC=east; Path=/");
        prefs.saveString("firstSession", "first-session-1");
        prefs.saveString("ValuSmsesionSP", "sm-session-2");
        prefs.saveString("tokenID", "token-3");
    }

    @Test
    public void cookieStringCarriesEverySessionForTheDomainAndClient() {
        // Every cookie carries this same tail, built from the domain, the WTSDC value and the
        // client in the prefs. With both flags true the result is SESSION, SMSESSION and
        // iPlanetDirectoryPro, in that order, each followed by the tail.
        String tail = "; Domain=portal.acme.example; Path=HttpOnly; Secure= true ; logontype=ma; WTSDC=east; client=acme; ";
        assertEquals("SESSION=first-session-1" + tail + "SMSESSION=sm-session-2" + tail + "iPlanetDirectoryPro=token-3" + tail,
                new SessionUtils().getCookieString(prefs, true, true));
        // When the second flag is false the SESSION cookie is dropped, so the string starts at
        // SMSESSION.
        assertTrue(new SessionUtils().getCookieString(prefs, true, false).startsWith("SMSESSION=sm-session-2;"));
        // When the first flag is false nothing is built, whatever the second flag says.
        assertEquals("", new SessionUtils().getCookieString(prefs, false, true));
    }

    @Test
    public void nexGenHeaderJoinsBothNexGenCookiesAndThePortalSession() {
        CookiesModel cookies = new CookiesModel();
        cookies.setNgSession("ng-session");
        cookies.setNgAuthentication("ng-auth");
        cookies.setSmSession("SMSESSION=sm; ");
        // The SMSESSION value is appended exactly as given. It already has its own name=value;
        // form and comes after the two NexGen pairs.
        assertEquals(".Nexgen.Session=ng-session; .Nexgen.Authentication=ng-auth; SMSESSION=sm; ",
                Initializer.INSTANCE.getNexGenHeader(cookies));
    }

    @Test
    public void onlyRealSessionCookiesAreKept() {
        CookiesModel answer = new CookiesModel();
        // LOGGEDOFF is not stored, so SMSESSION keeps the value from setup. The short
        // authentication value leaves nexGenAuth empty, while the long NexGen session is saved.
        answer.setSmSession("LOGGEDOFF");
        answer.setNgSession("nexgen-session-0123456789");
        answer.setNgAuthentication("short");
        new SessionUtils().setNexGenSession(answer, prefs);
        assertEquals("sm-session-2", prefs.getString("ValuSmsesionSP"));
        assertEquals("nexgen-session-0123456789", prefs.getString("nexGenSession"));
        assertEquals("", prefs.getString("nexGenAuth"));
    }

    @Test
    public void webSessionCookieKeepsAValueThatHoldsAnEqualsSign() {
        String page = "https://portal.acme.example/login";
        // The value ends in '=' signs. The assertion shows that everything after the first '=' is
        // kept, trailing '=' signs included.
        CookieManager.getInstance().setCookie(page, "SMSESSION=c2Vzc2lvbg==");
        CookiesModel cookies = new SessionUtils().getSMSESSIONFromWebUrl(page);
        assertEquals("c2Vzc2lvbg==", cookies.getSmSession());
    }

    @Test
    public void encryptedPrefsRoundTripAndHideTheValue() {
        prefs.saveEncryptedString("JwtTokenss", "header.payload.signature");
        // Reads the raw stored text past the helper, to show the plain value does not appear in
        // it.
        String stored = context.getSharedPreferences("Mobi", Context.MODE_PRIVATE).getString("JwtTokenss", "");
        assertFalse(stored.contains("payload"));
        assertEquals("header.payload.signature", new SharedPrefHelper(context).getDecryptedString("JwtTokenss"));
        // stored still holds the first save's text, so this compares two encryptions of the same
        // value.
        prefs.saveEncryptedString("JwtTokenss", "header.payload.signature");
        assertFalse("a fresh IV each time", stored.equals(
                context.getSharedPreferences("Mobi", Context.MODE_PRIVATE).getString("JwtTokenss", "")));
    }
}
