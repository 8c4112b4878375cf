/*
 * Sends one GET to the configuration path, on the CDN domain or else the server domain, and hands
 * the raw body or the error to callback unchanged. Null certificates mean no pinning, and execute
 * returns before the answer.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest

/**
 * Gets the SDK's configuration for Android (minimum SDK version, photo sharing) from the CDN.
 */
class ConfigurationRequest(private val leCdnDomain: String?, private val certificates: List<String>?,
                           private val callback: ICallback<String, Exception>) : Command {
    override fun execute() {
        val request = HttpGetRequest(Infra.httpUrl(leCdnDomain ?: Infra.getServerDomain(), "/api/configuration/android"))
        request.setCertificatePinningKeys(certificates)
        request.setCallback(callback)
        HttpHandler.execute(request)
    }
}
