package com.rentatro.inc.lifeatwork;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.function.BooleanSupplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The tests' side of the portal stand-in (stubs/portal/server.py, started by Maven before the tests). */
public final class Portal {

    public static final String URL = "https://localhost";
    private static OkHttpClient client;

    private Portal() {
    }

    /** An HTTPS client that trusts the stand-in's certificate, as the app does; it follows no redirect. */
    public static synchronized OkHttpClient client() throws Exception {
        if (client == null) {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            try (InputStream cert = new FileInputStream("stubs/portal/tls/server.crt")) {
                trusted.setCertificateEntry("portal", CertificateFactory.getInstance("X.509").generateCertificate(cert));
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(trusted);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, factory.getTrustManagers(), null);
            client = new OkHttpClient.Builder().followRedirects(false)
                    .sslSocketFactory(tls.getSocketFactory(), (X509TrustManager) factory.getTrustManagers()[0]).build();
        }
        return client;
    }

    public static Response call(String method, String path, RequestBody body) throws Exception {
        return client().newCall(new Request.Builder().url(URL + path).method(method, body).build()).execute();
    }

    /** Clears what the stand-in has issued, so each test starts from its data file alone. */
    public static void reset() throws Exception {
        call("POST", "/stub/reset", FormBody.create(new byte[0], null)).close();
    }

    /** The stand-in answers the next request for the path as an unavailable portal would (HTTP 503). */
    public static void failNext(String path) throws Exception {
        call("POST", "/stub/fail?path=" + path, FormBody.create(new byte[0], null)).close();
    }

    /** The last code of a kind (registration, mfa, tempPin) the stand-in sent to an employee. */
    public static String lastCode(String employee, String kind) throws Exception {
        try (Response answer = call("GET", "/stub/codes?employee=" + employee + "&kind=" + kind, null)) {
            JSONArray codes = new JSONObject(answer.body().string()).getJSONArray("codes");
            return codes.getJSONObject(codes.length() - 1).getString("code");
        }
    }

    /** Runs the main looper while the app's calls to the stand-in are under way, until the condition holds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer from the portal stand-in in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
