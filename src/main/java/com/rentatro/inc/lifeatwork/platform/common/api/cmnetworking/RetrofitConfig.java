/*
 * Turns Builder settings into a single static Retrofit instance, which the rest of the app reads
 * through getRetrofit. Builder.build creates a RetrofitConfig, and its createRetrofit gives the
 * client equal connect, read and write timeouts. When https is on, createRetrofit also limits TLS
 * trust to the supplied certificates. It then sends callbacks to the main looper and adds the Gson
 * converter. The instance lives in a static field, so each successful build replaces what later
 * getRetrofit callers receive, and getRetrofit throws until a build has succeeded.
 */
package com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one OkHttp + Retrofit instance the app uses. Every APIService method takes its full
 * URL through @Url, so the base URL only has to be a valid one.
 */
public class RetrofitConfig {

    /**
     * Shared by all RetrofitConfig objects. Only Builder.build writes it, and getRetrofit reads
     * it.
     */
    private static Retrofit retrofit;

    private final String baseUrl;
    private final boolean https;
    private final int timeOut;
    /**
     * getTrustManager reads each stream once and then closes it, so one Builder's streams serve a
     * single https build.
     */
    private final InputStream[] sslStream;

    private RetrofitConfig(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.https = builder.https;
        this.timeOut = builder.timeOut;
        this.sslStream = builder.sslStream;
    }

    /**
     * Throws rather than returning null, so a missing start-up build fails at the first caller.
     */
    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            throw new IllegalStateException("RetrofitConfig has not been built");
        }
        return retrofit;
    }

    private Retrofit createRetrofit() throws GeneralSecurityException, IOException {
        // timeOut is applied in milliseconds to all three timeouts. OkHttp treats 0, the Builder's
        // default, as no timeout.
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(timeOut, TimeUnit.MILLISECONDS);
        // When https is false, the client keeps OkHttp's default platform trust, and the streams
        // in sslStream are neither read nor closed.
        if (https) {
            X509TrustManager trustManager = getTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered. A null SecureRandom selects
            // the default source.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            client.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        }
        // Results are delivered on the main thread, where the callers update their views.
        final Handler handler = new Handler(Looper.getMainLooper());
        // The method reference adapts Handler.post to Executor, and the boolean that post returns
        // is discarded.
        Executor mainThread = handler::post;
        // baseUrl must have been set, because Retrofit's builder rejects a null base URL.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * A trust manager that accepts only server chains issued by the certificates in sslStream.
     */
    private X509TrustManager getTrustManager() throws GeneralSecurityException, IOException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty in-memory store, so only the entries added below are
        // trusted.
        keyStore.load(null, null);
        int index = 0;
        for (InputStream stream : sslStream) {
            try {
                Certificate certificate = certificateFactory.generateCertificate(stream);
                // Aliases follow the array order as ca0, ca1 and so on. index++ yields the old
                // value, so the first certificate is ca0.
                keyStore.setCertificateEntry("ca" + index++, certificate);
            } finally {
                // finally closes each stream even when generateCertificate throws for it.
                stream.close();
            }
        }
        TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
        // A default factory initialised with one KeyStore is expected to return exactly one
        // X509TrustManager. Anything else stops the build with the list in the message.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected trust managers: " + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    public static class Builder {
        private String baseUrl;
        private boolean https;
        private int timeOut;
        /**
         * Defaults to an empty array, so getTrustManager's loop has an array to iterate even when
         * setSslStream is never called.
         */
        private InputStream[] sslStream = new InputStream[0];

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setHttps(boolean https) {
            this.https = https;
            return this;
        }

        /**
         * Connect, read and write timeout in milliseconds.
         */
        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setSslStream(InputStream[] sslStream) {
            this.sslStream = sslStream;
            return this;
        }

        /**
         * Builds the Retrofit instance that ServiceGenerator hands out from now on.
         */
        public RetrofitConfig build() {
            // The static field is replaced only when creation succeeds. If a certificate cannot be
            // loaded, the previous Retrofit stays in place and the checked exception is rethrown
            // as IllegalArgumentException.
            RetrofitConfig config = new RetrofitConfig(this);
            try {
                retrofit = config.createRetrofit();
            } catch (GeneralSecurityException | IOException e) {
                throw new IllegalArgumentException("Cannot load the SSL certificates", e);
            }
            return config;
        }
    }
}
