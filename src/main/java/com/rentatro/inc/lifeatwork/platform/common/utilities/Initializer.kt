/*
 * Holds two setup helpers: one configures Retrofit through RetrofitConfig's builder, the other
 * joins three cookie values from a CookiesModel into one header string.
 */
package com.rentatro.inc.lifeatwork.platform.common.utilities

import com.rentatro.inc.lifeatwork.entities.common.CookiesModel
import com.rentatro.inc.lifeatwork.platform.common.api.cmnetworking.RetrofitConfig
import java.io.InputStream

object Initializer {
    fun initRetrofit(
        url: String,
        https: Boolean,
        timeOut: Int,
        inputStream: Array<InputStream>
    ) {
        // The result of build() is discarded here, so callers get nothing back from this method.
        RetrofitConfig.Builder().setBaseUrl(url)
            .setHttps(https)
            .setTimeOut(timeOut)
            .setSslStream(inputStream)
            .build()
    }

    fun getNexGenHeader(cookiesModel: CookiesModel): String {
        val ngSession = cookiesModel.ngSession
        val ngAuthentication = cookiesModel.ngAuthentication
        val smSession = cookiesModel.smSession
        // Yields ".Nexgen.Session=<ngSession>; .Nexgen.Authentication=<ngAuthentication>;
        // <smSession>", with smSession appended as is and no name of its own.
        return buildString {
            append(".Nexgen.Session=").append(ngSession)
                .append("; .Nexgen.Authentication=").append(ngAuthentication).append("; ")
                .append(smSession)
        }
    }
}
