/*
 * Reports a network or parsing failure to a domain callback, either as an APIConstants.ERROR_CODE
 * ordinal mapped from the throwable or through the session-timeout path. A shared
 * BuildConfig.isMessageShow flag gates the whole report.
 */
package com.rentatro.inc.lifeatwork.platform.common.utilities

import com.rentatro.inc.lifeatwork.domain.common.api.IDomainReachable
import com.rentatro.inc.lifeatwork.platform.common.api.APIConstants
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException

object Utility {
    private val tag: String = Utility::class.java.simpleName

    fun <T> sendDomainError(
        callback: T?,
        throwable: Throwable? = null,
        isCancelRequest: Boolean = false,
        isSessionTimeOut: Boolean = false,
        handleSession: String = ""
    ) {
        LogUtils.e(tag, "sendDomainError callBack:$callback throwable:$throwable")
        var error_code = APIConstants.ERROR_CODE.EXCEPTION.ordinal
        // The flag is set before reporting, so only the first call reports. Later calls return
        // silently while it stays true, and nothing in this file clears it.
        if (!BuildConfig.isMessageShow) {
            BuildConfig.isMessageShow = true
            if (throwable != null) {
                // Subclass checks come first because SSLHandshakeException and
                // SocketTimeoutException are both IOExceptions, and testing IOException first
                // would hide them.
                if (throwable is SSLHandshakeException) {
                    LogUtils.e(tag, "SSLHandshakeException: ${throwable.localizedMessage}")
                    error_code = APIConstants.ERROR_CODE.SSL_HANDSHAKE_EXCEPTION.ordinal
                } else if (throwable is SocketTimeoutException) {
                    LogUtils.e(tag, "SocketTimeoutException: ${throwable.localizedMessage}")
                    error_code = APIConstants.ERROR_CODE.TIMEOUT_EXCEPTION.ordinal
                } else if (throwable is IOException) {
                    LogUtils.e(tag, "IOException: ${throwable.localizedMessage}")
                    error_code = APIConstants.ERROR_CODE.IO_EXCEPTION.ordinal
                } else if (throwable is Exception) {
                    LogUtils.e(tag, "Exception: ${throwable.localizedMessage}")
                    error_code = APIConstants.ERROR_CODE.EXCEPTION.ordinal
                }
            } else if (isCancelRequest) {
                error_code = APIConstants.ERROR_CODE.CANCEL_REQUEST_EXCEPTION.ordinal
            }
            when {
                callback != null && callback is IDomainReachable && !isSessionTimeOut -> {
                    callback.didReceiveDomainReachableError(error_code)
                }

                callback != null && callback is IDomainReachable && isSessionTimeOut -> {
                    callback.didReceiveSessionTimeOutError(handleSession)
                }
            }
        }
    }

}
