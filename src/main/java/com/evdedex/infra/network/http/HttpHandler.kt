/*
 * Builds an OkHttp request from an HttpRequest, sends it asynchronously and routes the outcome to
 * the request's callback. execute returns at once, and the callback runs later on an OkHttp worker
 * thread, never on the caller's. The shared client also opens SocketHandler's WebSockets.
 */
package com.evdedex.infra.network.http

import com.evdedex.infra.log.LPLog
import com.evdedex.infra.network.http.request.HttpRequest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.CertificatePinner
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Sends the SDK's HTTP requests (OkHttp) and gives each callback the answer's body, or an
 * HttpException for a status outside 2xx/3xx, or the IOException (an SSLPeerUnverifiedException
 * when the server's certificate doesn't match the pinning keys).
 */
object HttpHandler {

    private const val TAG = "HttpHandler"

    /**
     * Shared by every request; connecting or a stalled read past 30 seconds fails the call through
     * onFailure.
     */
    val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()

    @JvmStatic
    fun execute(request: HttpRequest) {
        val builder = Request.Builder().url(request.url)
        request.headers.forEach { (name, value) -> builder.addHeader(name, value) }
        val body = request.body
        // Only POST sends a body. A null body goes as an empty JSON-typed body, and a GET's body
        // is dropped.
        if (request.method == "POST") {
            builder.post((body ?: "").toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
        var httpClient = client
        // With pins, a client derived through newBuilder checks the certificate of the URL's host
        // against them. It shares the pool and dispatcher, so it adds no new threads. Each key
        // must be in CertificatePinner's "sha256/..." form.
        if (request.certificatePinningKeys.isNotEmpty()) {
            val host = URL(request.url).host
            val pinner = CertificatePinner.Builder().apply { request.certificatePinningKeys.forEach { add(host, it) } }.build()
            httpClient = client.newBuilder().certificatePinner(pinner).build()
        }
        LPLog.d(TAG, "${request.method} ${request.url}")
        // Exactly one of onFailure and onResponse runs later; a null callback drops the outcome.
        httpClient.newCall(builder.build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LPLog.w(TAG, "${request.url} failed", e)
                request.callback?.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response whichever branch runs. A non-null asException result
                // goes to onError instead of the body.
                response.use {
                    val error = it.asException()
                    if (error != null) request.callback?.onError(error) else request.callback?.onSuccess(it.body?.string())
                }
            }
        })
    }
}
