/*
 * Sends Retrofit calls asynchronously and routes every outcome to one NetworkClientCallback,
 * tagged with the integer request code the caller gave. Both public entry points go through
 * enqueue. It records API_LAST_CALL and clears BuildConfig.isMessageShow before the call is
 * queued. When a response arrives, getCookies parses its Set-Cookie headers. An SMSESSION value is
 * passed on first, then the whole cookie model if the caller asked for it, then the response
 * itself.
 */
package com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking;

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel;
import com.rentatro.inc.lifeatwork.platform.common.utilities.BuildConfig;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs a Retrofit call asynchronously and reports the outcome to a NetworkClientCallback under the
 * request code given by the caller.
 */
public class NetworkClient {

    /**
     * Read with Headers.values, which returns every Set-Cookie line of the response as a separate
     * list entry, one per cookie.
     */
    private static final String SET_COOKIE = "Set-Cookie";
    /**
     * The four cookie names below are matched exactly and case-sensitively against the trimmed
     * cookie name in getCookies.
     */
    private static final String SM_SESSION = "SMSESSION";
    private static final String NEXGEN_SESSION = ".Nexgen.Session";
    private static final String NEXGEN_AUTHENTICATION = ".Nexgen.Authentication";
    private static final String IPLANET_DIRECTORY_PRO = "iPlanetDirectoryPro";

    /**
     * Time in milliseconds at which the last request was sent; 0 before the first one.
     */
    public static long API_LAST_CALL = 0L;

    /**
     * Cookies are still parsed on this path, and an SMSESSION value still reaches
     * onSessionTokenReceived. Only onResponseHeader is skipped.
     */
    public void executeAsync(Call<?> call, int requestCode, NetworkClientCallback callback) {
        enqueue(call, requestCode, callback, false);
    }

    /**
     * Same as executeAsync, but the cookies of the response are also handed to onResponseHeader
     * before onResponse.
     */
    public void executeAsyncGold(Call<?> call, int requestCode, NetworkClientCallback callback) {
        enqueue(call, requestCode, callback, true);
    }

    private <T> void enqueue(Call<T> call, final int requestCode, final NetworkClientCallback callback,
                             final boolean withHeader) {
        // The timestamp is taken before the call is queued, so it records when the request was
        // sent, not when it completed.
        API_LAST_CALL = System.currentTimeMillis();
        // A new request may report an error again (Utility.sendDomainError shows only the first).
        BuildConfig.isMessageShow = false;
        // enqueue returns at once. The callbacks run later on the callback executor of the
        // Retrofit instance that created the call.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // This runs for every HTTP status, including error codes, because Retrofit calls
                // onResponse whenever any response was received.
                CookiesModel cookiesModel = getCookies(response.headers().values(SET_COOKIE));
                // The token is reported before onResponse, so the callback already holds the new
                // token when it handles the body.
                if (cookiesModel.getSmSession() != null) {
                    callback.onSessionTokenReceived(cookiesModel.getSmSession());
                }
                if (withHeader) {
                    callback.onResponseHeader(cookiesModel);
                }
                callback.onResponse(response, requestCode);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Transport errors, timeouts, cancellation and body conversion errors end up here.
                // No headers are parsed on this path, so no session token is reported.
                callback.onFailure(requestCode, t);
            }
        });
    }

    /**
     * Picks the session cookies out of the Set-Cookie headers; a cookie set twice keeps its last
     * value and a missing one stays null.
     */
    private CookiesModel getCookies(List<String> setCookies) {
        CookiesModel cookiesModel = new CookiesModel();
        for (String setCookie : setCookies) {
            // Only the text before the first ';' is the name=value pair, and attributes such as
            // Path or Expires are dropped. For example, "SMSESSION=abc; Path=/" gives the pair
            // "SMSESSION=abc".
            int end = setCookie.indexOf(';');
            String pair = end == -1 ? setCookie : setCookie.substring(0, end);
            int equals = pair.indexOf('=');
            // Skips entries with no '=' (indexOf gives -1) and entries whose name is empty ('=' at
            // index 0).
            if (equals <= 0) {
                continue;
            }
            String name = pair.substring(0, equals).trim();
            // Only the first '=' splits the pair, so a value that contains '=' is kept whole. For
            // example, "a=b=c" gives the name "a" and the value "b=c".
            String value = pair.substring(equals + 1).trim();
            switch (name) {
                case SM_SESSION:
                    cookiesModel.setSmSession(value);
                    break;
                case NEXGEN_SESSION:
                    cookiesModel.setNgSession(value);
                    break;
                case NEXGEN_AUTHENTICATION:
                    cookiesModel.setNgAuthentication(value);
                    break;
                case IPLANET_DIRECTORY_PRO:
                    cookiesModel.setIPlanetDirectoryPro(value);
                    break;
                default:
                    break;
            }
        }
        return cookiesModel;
    }
}
