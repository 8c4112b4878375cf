/*
 * Sends one GET for brandId's site settings, on the given CDN domain or else the server domain.
 * callback gets the raw JSON text to parse itself, or the error. Null certificates mean no
 * pinning, and execute returns before the answer.
 */
package com.evdedex.infra.network.http.requests

import com.evdedex.infra.Command
import com.evdedex.infra.ICallback
import com.evdedex.infra.Infra
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpGetRequest

/**
 * Gets the brand's site settings (a JSON array of {id, propertyValue: {value}}).
 */
class SiteSettingsRequest(private val acCdnDomain: String?, private val brandId: String, private val certificates: List<String>?,
                          private val callback: ICallback<String, Exception>) : Command {
    override fun execute() {
        val request = HttpGetRequest(Infra.httpUrl(acCdnDomain ?: Infra.getServerDomain(), "/api/account/$brandId/site-settings"))
        request.setCertificatePinningKeys(certificates)
        request.setCallback(callback)
        HttpHandler.execute(request)
    }
}
